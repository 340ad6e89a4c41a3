/*
 * Gives the user two choices on one screen: turn on device administration for AdminReceiver, or
 * remove the app. The enable button opens the system's add-device-admin screen with request code
 * 1. onActivityResult moves on to StartupActivity only when that screen returns OK and the admin
 * is really active. The uninstall button first drops any active admin, then opens the system
 * uninstall prompt for this package.
 */
package com.dalrimex.appmanager.activities;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.logging.Logs;
import app.util.ServiceLocator;

import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung.R;

public class AdminActivity
    extends Activity
    implements View.OnClickListener {

    /**
     * Returned by getLogTag, which both log calls in this class use.
     */
    private static final String TAG = "AdminActivity";

    /**
     * Starts the {@link AdminActivity}.
     *
     * @param activity Activity used to start the {@link AdminActivity}.
     */
    public static void start(android.app.Activity activity) {
        activity.startActivity(new Intent(activity, AdminActivity.class));
    }

    /**
     * Determine if the application has been granted device admin permissions.
     *
     * @param context Android context.
     * @return {@code true} if admin is active - {@code false} otherwise.
     */
    public static boolean isAdminActive(Context context) {
        DevicePolicyManager dpm = ServiceLocator.getService(context, DevicePolicyManager.class);
        // Builds the same AdminReceiver component that requestDeviceAdmin and removeAdmin use, so
        // activation, checks and removal all refer to one admin.
        return dpm.isAdminActive(new ComponentName(context, AdminReceiver.class));
    }

    private void removeAdmin() {
        // Android will not uninstall an app whose device admin is still active, so the uninstall
        // button runs this before opening the uninstall prompt.
        ServiceLocator.getService(this, DevicePolicyManager.class).removeActiveAdmin(
            new ComponentName(this, AdminReceiver.class)
        );
    }

    /**
     * Requests device administration permissions from the user, requiring them to authorize
     * the application to manage devices.
     */
    private void requestDeviceAdmin() {
        try {
            // Build intent for activating device administration.
            final Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                new ComponentName(this, AdminReceiver.class));
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                getString(R.string.admin_receiver_description));
            // Request code 1 is what onActivityResult matches to recognise the return from the
            // admin screen.
            startActivityForResult(intent, 1);
        }
        catch (ActivityNotFoundException e) {
            // Reached when no activity on the device handles the add-device-admin action; the user
            // then only sees a long toast.
            Logs.log(Log.WARN, getLogTag(), "Unable to request device admin", e);
            Toast.makeText(this, "Failed to request device admin. Please contact support@vendor.example",
                Toast.LENGTH_LONG).show();
        }
    }

    public String getLogTag() {
        return TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Verify if we come from DeviceAdmin page.
        if (requestCode == 1) {
            // A canceled or failed result leaves the user on this screen, and checking
            // isAdminActive as well confirms the grant actually took effect.
            if (resultCode == android.app.Activity.RESULT_OK && isAdminActive(this)) {
                startActivity(new Intent(this, StartupActivity.class));
                // Finishing keeps Back from returning to this screen once admin is granted.
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Case labels must be compile-time constants, so the R.id values used here must be fields
        // declared with initializers.
        switch (v.getId()) {
            case R.id.button_enable_device_admin:
                requestDeviceAdmin();
                break;

            case R.id.button_uninstall_application:
                if (isAdminActive(this)) {
                    removeAdmin();
                }
                try {
                    // Create new intent to launch Uninstaller activity.
                    final Intent intent = new Intent(Intent.ACTION_DELETE);
                    // ACTION_DELETE with a package URI for this app asks the system to show its
                    // uninstall confirmation, which the user still has to accept.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    Logs.log(Log.INFO, getLogTag(), "Error launching activity", e);
                    Toast.makeText(this,
                        "Error uninstalling. Use your Android Application Manager to uninstall.",
                        Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base setDisplayHomeAsUpEnabled looks up the toolbar in the current layout, so the
        // layout must be set first; false keeps the Up button hidden.
        setContentView(R.layout.activity_admin);
        setDisplayHomeAsUpEnabled(false);

        // Both buttons must exist in activity_admin, or these calls fail with a
        // NullPointerException.
        findViewById(R.id.button_enable_device_admin).setOnClickListener(this);
        findViewById(R.id.button_uninstall_application).setOnClickListener(this);
    }

}
