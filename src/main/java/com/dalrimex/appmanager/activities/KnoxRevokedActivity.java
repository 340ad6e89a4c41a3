package com.dalrimex.appmanager.activities;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.logging.Logs;
import app.util.ServiceLocator;

import butterknife.OnClick;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.models.LaunchState;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * An {@link Activity} that allows users to uninstall App Manager if the Knox license has been
 * revoked.
 */
public class KnoxRevokedActivity extends Activity implements View.OnClickListener {

    /**
     * Creates the {@link LaunchState} that is displayed when the Knox license has been
     * revoked.
     *
     * @return A new {@link LaunchState} with the state that will be displayed when the Knox
     * license has been revoked.
     */
    public static LaunchState createRevokedState() {
        // The launcher shows getStatusText(). Because launchesActivity() is TRUE, it then starts
        // createIntent() for a result instead of refreshing to the next state.
        return new LaunchState() {
            @Override
            public Intent createIntent() {
                return new Intent(BaseApplication.getInstance(), KnoxRevokedActivity.class);
            }

            @Override
            public Boolean launchesActivity() {
                return Boolean.TRUE;
            }

            @Override
            public String getStatusText() {
                return "Knox license revoked...";
            }
        };
    }

    @Override
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.button_uninstall_application) {
            // Disable device administrator if enabled
            if (DeviceAdminActivity.isDeviceAdminActive(this)) {
                // Android will not uninstall an app while it is an active device administrator, so
                // the admin is removed before the uninstall request is sent.
                ServiceLocator.getService(this, DevicePolicyManager.class)
                        .removeActiveAdmin(new ComponentName(this, AdminReceiver.class));
            }
            // Launch the ACTION_DELETE intent
            try {
                final Intent intent = new Intent(Intent.ACTION_DELETE);
                // ACTION_DELETE takes a package URI of the form package:<name>, and this one names
                // the running app itself.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                Logs.log(Log.INFO, "KnoxRevokedActivity", "Error launching activity", e);
                final View rootView = findViewById(android.R.id.content);
                Snackbar.make(
                        rootView,
                        rootView.getResources().getText(R.string.error_uninstalling_app_manager),
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knox_revoked);
        setDisplayHomeAsUpEnabled(false);
        // LauncherActivity finishes when this screen returns RESULT_CANCELED, so leaving this
        // screen closes the app instead of moving on to the next launch state.
        setResult(RESULT_CANCELED);
    }

    public String getLogTag() {
        return "KnoxRevokedActivity";
    }
}
