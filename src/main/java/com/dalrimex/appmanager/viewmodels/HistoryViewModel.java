package com.dalrimex.appmanager.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.database.OperationHistory;
import com.dalrimex.appmanager.database.OperationHistoryRepository;

import java.util.List;

/**
 * Holds the history shown by HistoryActivity and the row last swiped away.
 */
public class HistoryViewModel extends ViewModel {

    public final OperationHistoryRepository repository;

    /**
     * Guards {@link #deletedHistory}.
     */
    public final Object lock = new Object();

    public LiveData<List<OperationHistory>> history;

    /**
     * The row last deleted, which Undo inserts again.
     */
    public OperationHistory deletedHistory;

    public HistoryViewModel() {
        repository = new OperationHistoryRepository(BaseApplication.getInstance());
    }
}
