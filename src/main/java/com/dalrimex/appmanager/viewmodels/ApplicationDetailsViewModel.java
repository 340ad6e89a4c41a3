/*
 * Holds one application entry in LiveData, so observers of application() get each value passed to
 * setApplication; getApplication returns null until one is set.
 */
package com.dalrimex.appmanager.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.models.ApplicationEntry;

public class ApplicationDetailsViewModel extends ViewModel
{
    private final MutableLiveData<ApplicationEntry> _application = new MutableLiveData<>();

    public LiveData<ApplicationEntry> application()
    {
        return _application;
    }

    public ApplicationEntry getApplication()
    {
        return _application.getValue();
    }

    public void setApplication(final ApplicationEntry application)
    {
        // setValue must be called on the main thread.
        _application.setValue(application);
    }
}
