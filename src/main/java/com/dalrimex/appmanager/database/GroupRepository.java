/*
 * Runs group inserts and updates, and deletes through DeleteTask, on AppDatabase.EXECUTOR, one at
 * a time in the order submitted, so callers return at once.
 */
package com.dalrimex.appmanager.database;

import android.content.Context;

/**
 * The groups, changed off the main thread.
 */
public class GroupRepository {

    public final GroupDao dao;

    public GroupRepository(final Context context) {
        dao = AppDatabase.getInstance(context).getGroupDao();
    }

    public void insert(final Group group) {
        // Returns before the insert happens; group.id is set later, on the executor thread.
        AppDatabase.EXECUTOR.execute(() -> dao.insert(group));
    }

    public void update(final Group group) {
        AppDatabase.EXECUTOR.execute(() -> dao.update(group));
    }

    public static final class DeleteTask {
        private final GroupDao dao;

        public DeleteTask(final GroupDao dao) {
            this.dao = dao;
        }

        public void execute(final Long... ids) {
            // All ids are removed in one queued task and published once.
            AppDatabase.EXECUTOR.execute(() -> dao.delete(ids));
        }
    }
}
