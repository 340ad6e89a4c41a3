package com.dalrimex.appmanager.viewmodels;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.activities.ApplicationListActivity;
import com.dalrimex.appmanager.activities.DeviceAdminActivity;
import com.dalrimex.appmanager.activities.KnoxLicenseActivity;
import com.dalrimex.appmanager.activities.KnoxSupportActivity;
import com.dalrimex.appmanager.activities.LicenseActivity;
import com.dalrimex.appmanager.models.LaunchState;

/**
 * Gives the launcher the first launch state that does not pass yet: Knox support, device admin,
 * Knox license, and then the application list.
 */
public class LauncherViewModel extends AndroidViewModel {

    /**
     * {@code true} while the launch state is worked out.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * The current launch state.
     */
    public final MutableLiveData<LaunchState> state = new MutableLiveData<>();

    public LauncherViewModel(final Application application) {
        super(application);
    }

    /**
     * Works out the launch state again. The code tells no condition under which the license
     * counts as revoked, so {@link com.dalrimex.appmanager.activities.KnoxRevokedActivity#createRevokedState()}
     * is not entered here.
     */
    public void refresh() {
        loading.setValue(true);
        final Application context = getApplication();
        final LaunchState next;
        if (!KnoxSupportActivity.knoxSupported) {
            next = createState(KnoxSupportActivity.class, "Checking Knox support...");
        } else if (!DeviceAdminActivity.isDeviceAdminActive(context)) {
            next = createState(DeviceAdminActivity.class, "Waiting for device admin...");
        } else if (!LicenseActivity.isLicenseActive(context)) {
            next = createState(KnoxLicenseActivity.class, "Waiting for the Knox license...");
        } else {
            next = createState(ApplicationListActivity.class, "Loading applications...");
        }
        state.setValue(next);
        loading.setValue(false);
    }

    /**
     * Creates a {@link LaunchState} that opens the given screen.
     */
    private LaunchState createState(final Class<? extends android.app.Activity> screen, final String statusText) {
        return new LaunchState() {
            @Override
            public Intent createIntent() {
                return new Intent(getApplication(), screen);
            }

            @Override
            public Boolean launchesActivity() {
                return Boolean.TRUE;
            }

            @Override
            public String getStatusText() {
                return statusText;
            }
        };
    }
}
