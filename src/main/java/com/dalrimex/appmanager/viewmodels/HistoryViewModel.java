package com.dalrimex.appmanager.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalrimex.appmanager.database.OperationHistory;
import com.dalrimex.appmanager.database.OperationHistoryRepository;

import java.util.List;

/**
 * Holds the history shown by HistoryActivity and the row last swiped away.
 */
public class HistoryViewModel extends AndroidViewModel {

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

    public HistoryViewModel(@NonNull final Application application) {
        super(application);
        repository = new OperationHistoryRepository(application);
    }
}
