/*
 * Gives access to the history DAO and its LiveData, and wraps each write in a small task class
 * that queues it on AppDatabase.EXECUTOR. These writes run one at a time in submission order,
 * after any load getAll queued earlier.
 */
package com.dalrimex.appmanager.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The history of operations, and the tasks that change it off the main thread.
 */
public class OperationHistoryRepository {

    public final OperationHistoryDao dao;

    /**
     * Every row, newest first.
     */
    public final LiveData<List<OperationHistory>> allHistory;

    public OperationHistoryRepository(final Context context) {
        dao = AppDatabase.getInstance(context).getHistoryDao();
        // Calling getAll here starts the first load if none has been queued yet; allHistory is the
        // same LiveData object that the DAO updates.
        allHistory = dao.getAll();
    }

    public static final class InsertTask {
        private final OperationHistoryDao dao;

        public InsertTask(final OperationHistoryDao dao) {
            this.dao = dao;
        }

        public void execute(final OperationHistory... rows) {
            // Returns at once; each row's id is filled in later, on the executor thread.
            AppDatabase.EXECUTOR.execute(() -> dao.insert(rows));
        }
    }

    public static final class DeleteTask {
        private final OperationHistoryDao dao;

        public DeleteTask(final OperationHistoryDao dao) {
            this.dao = dao;
        }

        public void execute(final Long... ids) {
            // All ids go to one queued delete, which publishes once.
            AppDatabase.EXECUTOR.execute(() -> dao.delete(ids));
        }
    }

    public static final class ClearTask {
        private final OperationHistoryDao dao;

        public ClearTask(final OperationHistoryDao dao) {
            this.dao = dao;
        }

        public void execute(final Void... unused) {
            // The argument is ignored; every row of the table is removed.
            AppDatabase.EXECUTOR.execute(dao::clear);
        }
    }
}
