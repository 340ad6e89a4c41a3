/*
 * Keeps a LiveData list of the whole groups table. The first getAll call queues one load on
 * AppDatabase.EXECUTOR. Each insert, update and delete writes on the calling thread, then
 * re-queries the table and posts the full result, so observers see the table as it stands after
 * each write. GroupRepository runs these writes on the same executor.
 */
package com.dalrimex.appmanager.database;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the table groups. Every write posts the groups anew to {@link #getAll()}.
 */
public final class GroupDao {

    private final AppDatabase database;

    private final MutableLiveData<List<Group>> all = new MutableLiveData<>();

    /**
     * Makes sure only the first getAll call queues the initial load.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    GroupDao(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Every group, by name.
     */
    public LiveData<List<Group>> getAll() {
        // compareAndSet lets only one of several concurrent first calls schedule the load; later
        // calls just return the LiveData.
        if (loaded.compareAndSet(false, true)) {
            AppDatabase.EXECUTOR.execute(this::publish);
        }
        return all;
    }

    private void publish() {
        final List<Group> groups = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query("groups", null, null, null, null, null,
            "name COLLATE NOCASE, id")) {
            while (cursor.moveToNext()) {
                groups.add(new Group(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("name"))));
            }
        }
        // postValue is used because this runs off the main thread; observers receive the list on
        // the main thread.
        all.postValue(groups);
    }

    /**
     * Inserts the group; a group with an id (one deleted before) keeps it.
     */
    public void insert(final Group group) {
        final ContentValues values = new ContentValues();
        // With id 0 the column is left out and SQLite's autoincrement picks the id.
        if (group.id != 0) {
            values.put("id", group.id);
        }
        values.put("name", group.name);
        // Writes back the new row id, or -1 if the insert failed.
        group.id = database.getWritableDatabase().insert("groups", null, values);
        publish();
    }

    public void update(final Group group) {
        final ContentValues values = new ContentValues();
        values.put("name", group.name);
        // Changes only the name of the row whose id matches; no row changes if the id is not in
        // the table.
        database.getWritableDatabase().update("groups", values, "id = ?", new String[] { String.valueOf(group.id) });
        publish();
    }

    public void delete(final Long... ids) {
        for (final Long id : ids) {
            // Deletes one statement per id; ids not in the table are skipped silently, and publish
            // runs once after all of them.
            database.getWritableDatabase().delete("groups", "id = ?", new String[] { String.valueOf(id) });
        }
        publish();
    }
}
