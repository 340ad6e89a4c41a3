package com.dalrimex.appmanager.viewmodels;

import androidx.lifecycle.C;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import com.dalrimex.appmanager.models.ApplicationEntry;

/**
 * application(), the getter and the setter all share one holder, so each set value reaches
 * observers.
 */
public class ApplicationDetailsViewModel extends C
{
    private final u<ApplicationEntry> _application = new u<>();

    public LiveData<ApplicationEntry> application()
    {
        return _application;
    }

    public ApplicationEntry getApplication()
    {
        return _application.a();
    }

    public void setApplication(final ApplicationEntry application)
    {
        _application.a(application);
    }
}
