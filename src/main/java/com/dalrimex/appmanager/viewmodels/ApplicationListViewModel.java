package com.dalrimex.appmanager.viewmodels;

import androidx.lifecycle.C;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import app.util.StringUtils;

import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.ApplicationFilter;
import com.dalrimex.appmanager.models.ApplicationIcon;
import com.dalrimex.appmanager.models.ApplicationState;
import com.dalrimex.appmanager.models.ApplicationType;

import java.util.ArrayList;

/**
 * Keeps the full application list and publishes the subset matching the current icon, name, state
 * and type filters.
 */
public class ApplicationListViewModel extends C
{
    private final u<ArrayList<ApplicationEntry>> _applications = new u<>();

    private u<ApplicationIcon> _iconFilter = new u<>();
    private u<String> _nameFilter = new u<>();
    private u<ApplicationState> _stateFilter = new u<>();
    private u<ApplicationType> _typeFilter = new u<>();

    private ArrayList<ApplicationEntry> _unfilteredApplications = new ArrayList<>();
    private final Object _unfilteredApplicationsLock = new Object();

    public ApplicationListViewModel()
    {
        // One filter pass here means applications() holds a list, empty at first, rather than
        // nothing.
        resetFilter();
    }

    private void filterApplications()
    {
        final ApplicationFilter applicationFilter = getApplicationFilter();
        final ArrayList<ApplicationEntry> filteredApplications = new ArrayList<>();

        // Only the copy loop is locked; each pass builds a fresh list, so a published list is
        // never changed afterwards.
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

        _applications.a(filteredApplications);
    }

    private ApplicationFilter getApplicationFilter()
    {
        final ApplicationFilter applicationFilter = new ApplicationFilter();
        final String nameFilter = _nameFilter.a();

        // An empty name counts as no name filter and is not set on the filter.
        if (!StringUtils.isEmpty(nameFilter))
        {
            applicationFilter.setName(nameFilter);
        }

        applicationFilter.setIcon(_iconFilter.a());
        applicationFilter.setState(_stateFilter.a());
        applicationFilter.setType(_typeFilter.a());

        return applicationFilter;
    }

    public LiveData<ArrayList<ApplicationEntry>> applications()
    {
        return _applications;
    }

    public ArrayList<ApplicationEntry> getApplications()
    {
        return _applications.a();
    }

    public ApplicationIcon getIconFilter()
    {
        return _iconFilter.a();
    }

    public ApplicationState getStateFilter()
    {
        return _stateFilter.a();
    }

    public ApplicationType getTypeFilter()
    {
        return _typeFilter.a();
    }

    public LiveData<ApplicationIcon> iconFilter()
    {
        return _iconFilter;
    }

    public LiveData<String> nameFilter()
    {
        return _nameFilter;
    }

    public void resetFilter()
    {
        _iconFilter.a(ApplicationIcon.Any);
        _nameFilter.a("");
        _stateFilter.a(ApplicationState.Any);
        _typeFilter.a(ApplicationType.Any);
        filterApplications();
    }

    public void setApplications(final ArrayList<ApplicationEntry> unfilteredApplications)
    {
        synchronized (_unfilteredApplicationsLock)
        {
            // The input is copied, so later changes by the caller do not reach filtering; a null
            // list throws.
            _unfilteredApplications = new ArrayList<>(unfilteredApplications);
        }

        filterApplications();
    }

    public void setIconFilter(final ApplicationIcon iconFilter)
    {
        // Every setter refilters at once, so changing several filters runs several passes;
        // resetFilter sets all four before a single pass.
        _iconFilter.a(iconFilter);
        filterApplications();
    }

    public void setNameFilter(final String nameFilter)
    {
        _nameFilter.a(nameFilter);
        filterApplications();
    }

    public void setStateFilter(final ApplicationState stateFilter)
    {
        _stateFilter.a(stateFilter);
        filterApplications();
    }

    public void setTypeFilter(final ApplicationType typeFilter)
    {
        _typeFilter.a(typeFilter);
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
