package com.dalrimex.appmanager.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.database.Group;
import com.dalrimex.appmanager.database.GroupRepository;

import java.util.List;

/**
 * Holds the groups shown by ManageGroupsActivity and the group last deleted.
 */
public class ManageGroupsViewModel extends ViewModel {

    public final GroupRepository repository;

    public final LiveData<List<Group>> groups;

    /**
     * Guards {@link #lastDeleted}.
     */
    public final Object lock = new Object();

    public Group lastDeleted;

    public ManageGroupsViewModel() {
        repository = new GroupRepository(BaseApplication.getInstance());
        groups = repository.dao.getAll();
    }

    /**
     * Inserts the group last deleted again, once.
     */
    public void restoreLastDeleted() {
        synchronized (lock) {
            if (lastDeleted != null) {
                repository.insert(lastDeleted);
                lastDeleted = null;
            }
        }
    }
}
