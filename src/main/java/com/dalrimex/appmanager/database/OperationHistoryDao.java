/*
 * Keeps a LiveData list of the whole operation_history table. The first getAll call queues one
 * load on AppDatabase.EXECUTOR. Each insert, delete and clear writes on the calling thread, then
 * reloads every row and posts them, so observers see the table after each write.
 * OperationHistoryRepository's tasks run these writes on that executor.
 */
package com.dalrimex.appmanager.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.models.Operation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the table operation_history. Every write posts the rows anew to {@link #getAll()}.
 */
public final class OperationHistoryDao {

    private final AppDatabase database;

    private final MutableLiveData<List<OperationHistory>> all = new MutableLiveData<>();

    /**
     * Makes sure only the first getAll call queues the initial load.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    OperationHistoryDao(final AppDatabase database) {
        this.database = database;
    }

    /**
     * The whole history, newest first.
     */
    public LiveData<List<OperationHistory>> getAll() {
        // Only the call that flips loaded from false to true schedules publish, even if several
        // calls race.
        if (loaded.compareAndSet(false, true)) {
            AppDatabase.EXECUTOR.execute(this::publish);
        }
        return all;
    }

    private void publish() {
        final List<OperationHistory> rows = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query("operation_history", null, null, null, null, null,
            "date DESC, id DESC")) {
            while (cursor.moveToNext()) {
                final OperationHistory row = new OperationHistory();
                row.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                // The date is stored as milliseconds since the epoch, the value Date.getTime wrote
                // on insert.
                row.date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
                row.packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"));
                row.componentName = cursor.getString(cursor.getColumnIndexOrThrow("componentName"));
                row.label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
                // componentType and operation are stored as integer ids and mapped back to their
                // enums by getValue.
                row.componentType = ComponentType.getValue(cursor.getInt(cursor.getColumnIndexOrThrow("componentType")));
                row.operation = Operation.getValue(cursor.getInt(cursor.getColumnIndexOrThrow("operation")));
                rows.add(row);
            }
        }
        all.postValue(rows);
    }

    /**
     * Inserts the rows; a row with an id (one deleted before) keeps it.
     */
    public void insert(final OperationHistory... rows) {
        // One writable database handle serves every row of this call.
        final SQLiteDatabase db = database.getWritableDatabase();
        for (final OperationHistory row : rows) {
            final ContentValues values = new ContentValues();
            // With id 0 the id column is omitted so SQLite assigns the next autoincrement value.
            if (row.id != 0) {
                values.put("id", row.id);
            }
            // date, packageName, componentType and operation fill NOT NULL columns; componentName
            // and label may be null.
            values.put("date", row.date.getTime());
            values.put("packageName", row.packageName);
            values.put("componentName", row.componentName);
            values.put("label", row.label);
            values.put("componentType", row.componentType.getId());
            values.put("operation", row.operation.getId());
            // Writes the new row id back into the row, or -1 if the insert failed.
            row.id = db.insert("operation_history", null, values);
        }
        // Publishes once after all rows, not once per row.
        publish();
    }

    public void delete(final Long... ids) {
        final SQLiteDatabase db = database.getWritableDatabase();
        for (final Long id : ids) {
            db.delete("operation_history", "id = ?", new String[] { String.valueOf(id) });
        }
        publish();
    }

    public void clear() {
        // A null where clause deletes every row of the table.
        database.getWritableDatabase().delete("operation_history", null, null);
        publish();
    }
}
