package com.dalrimex.appmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's one SQLite database: the history of operations and the groups.
 */
public final class AppDatabase extends SQLiteOpenHelper {

    /**
     * Runs reads and writes one at a time, off the main thread.
     */
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "AppDatabase");
        thread.setDaemon(true);
        return thread;
    });

    private static AppDatabase instance;

    private final java.io.File file;

    private final OperationHistoryDao historyDao = new OperationHistoryDao(this);

    private final GroupDao groupDao = new GroupDao(this);

    private AppDatabase(final Context application) {
        super(application, "app_manager.db", null, 1);
        file = application.getDatabasePath("app_manager.db");
    }

    /**
     * Returns the database of the running application (one per database file, which a test's new
     * application also changes).
     */
    public static synchronized AppDatabase getInstance(final Context context) {
        if (instance == null || !instance.file.equals(context.getDatabasePath("app_manager.db"))) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public OperationHistoryDao getHistoryDao() {
        return historyDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE operation_history (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL,"
            + " packageName TEXT NOT NULL, componentName TEXT, label TEXT, componentType INTEGER NOT NULL,"
            + " operation INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE groups (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Version 1 is the only one.
    }
}
