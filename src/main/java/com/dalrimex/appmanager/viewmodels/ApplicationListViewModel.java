/*
 * Keeps a full copy of the application list plus four filter values in LiveData, and publishes the
 * entries that match them through applications(). Every setter, for the list or any filter, stores
 * the value and then rebuilds the filtered list at once, so observers see it match the current
 * filters. The constructor resets the filters to Any and an empty name, which also publishes an
 * empty list before any applications arrive.
 */
package com.dalrimex.appmanager.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.StringUtils;

import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.ApplicationFilter;
import com.dalrimex.appmanager.models.ApplicationIcon;
import com.dalrimex.appmanager.models.ApplicationState;
import com.dalrimex.appmanager.models.ApplicationType;

import java.util.ArrayList;

public class ApplicationListViewModel extends ViewModel
{
    private final MutableLiveData<ArrayList<ApplicationEntry>> _applications = new MutableLiveData<>();

    private MutableLiveData<ApplicationIcon> _iconFilter = new MutableLiveData<>();
    private MutableLiveData<String> _nameFilter = new MutableLiveData<>();
    private MutableLiveData<ApplicationState> _stateFilter = new MutableLiveData<>();
    private MutableLiveData<ApplicationType> _typeFilter = new MutableLiveData<>();

    /**
     * Private copy of the last list given to setApplications, swapped under the lock so filtering
     * never iterates a list while it is being replaced.
     */
    private ArrayList<ApplicationEntry> _unfilteredApplications = new ArrayList<>();
    private final Object _unfilteredApplicationsLock = new Object();

    public ApplicationListViewModel()
    {
        resetFilter();
    }

    /**
     * Builds a new list each time, so observers get a fresh instance and earlier lists are not
     * mutated.
     */
    private void filterApplications()
    {
        final ApplicationFilter applicationFilter = getApplicationFilter();
        final ArrayList<ApplicationEntry> filteredApplications = new ArrayList<>();

        synchronized (_unfilteredApplicationsLock)
        {
            for (ApplicationEntry unfilteredApplication : _unfilteredApplications)
            {
                if (applicationFilter.isMatch(unfilteredApplication))
                {
                    filteredApplications.add(unfilteredApplication);
                }
            }
        }

        // setValue requires the main thread, so each public setter that calls this must run on it.
        _applications.setValue(filteredApplications);
    }

    private ApplicationFilter getApplicationFilter()
    {
        final ApplicationFilter applicationFilter = new ApplicationFilter();
        final String nameFilter = _nameFilter.getValue();

        // An empty name leaves the filter's name unset.
        if (!StringUtils.isEmpty(nameFilter))
        {
            applicationFilter.setName(nameFilter);
        }

        // The other filters pass through as stored, including null if a setter was given null.
        applicationFilter.setIcon(_iconFilter.getValue());
        applicationFilter.setState(_stateFilter.getValue());
        applicationFilter.setType(_typeFilter.getValue());

        return applicationFilter;
    }

    public LiveData<ArrayList<ApplicationEntry>> applications()
    {
        return _applications;
    }

    /**
     * Returns the last filtered list; it is not null once the constructor has run, since
     * resetFilter publishes a list.
     */
    public ArrayList<ApplicationEntry> getApplications()
    {
        return _applications.getValue();
    }

    public ApplicationIcon getIconFilter()
    {
        return _iconFilter.getValue();
    }

    public ApplicationState getStateFilter()
    {
        return _stateFilter.getValue();
    }

    public ApplicationType getTypeFilter()
    {
        return _typeFilter.getValue();
    }

    public LiveData<ApplicationIcon> iconFilter()
    {
        return _iconFilter;
    }

    public LiveData<String> nameFilter()
    {
        return _nameFilter;
    }

    /**
     * Refilters once, after all four values are set, rather than once per filter.
     */
    public void resetFilter()
    {
        _iconFilter.setValue(ApplicationIcon.Any);
        _nameFilter.setValue("");
        _stateFilter.setValue(ApplicationState.Any);
        _typeFilter.setValue(ApplicationType.Any);
        filterApplications();
    }

    public void setApplications(final ArrayList<ApplicationEntry> unfilteredApplications)
    {
        synchronized (_unfilteredApplicationsLock)
        {
            // Copies the list so later changes by the caller don't affect filtering; a null list
            // throws here.
            _unfilteredApplications = new ArrayList<>(unfilteredApplications);
        }

        filterApplications();
    }

    public void setIconFilter(final ApplicationIcon iconFilter)
    {
        _iconFilter.setValue(iconFilter);
        filterApplications();
    }

    public void setNameFilter(final String nameFilter)
    {
        _nameFilter.setValue(nameFilter);
        filterApplications();
    }

    public void setStateFilter(final ApplicationState stateFilter)
    {
        _stateFilter.setValue(stateFilter);
        filterApplications();
    }

    public void setTypeFilter(final ApplicationType typeFilter)
    {
        _typeFilter.setValue(typeFilter);
        filterApplications();
    }

    public LiveData<ApplicationState> stateFilter()
    {
        return _stateFilter;
    }

    public LiveData<ApplicationType> typeFilter()
    {
        return _typeFilter;
    }
}
