/*
 * Provides a screen that asks the user to make this app a device administrator through
 * AdminReceiver, or to uninstall it. Android will not uninstall a package while it is an active
 * device admin, so the uninstall path removes the admin first. The enable path opens the system
 * add-admin screen, and onActivityResult finishes with RESULT_OK once the admin is confirmed
 * active. Pressing back reports RESULT_OK or RESULT_CANCELED, depending on the admin state at that
 * moment.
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

import app.logging.Logs;
import app.util.ServiceLocator;

import butterknife.OnClick;

import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung.R;
import com.google.android.material.snackbar.Snackbar;

public class DeviceAdminActivity extends Activity implements View.OnClickListener {

    /**
     * Returns whether the device admin is active.
     * @param context The {@link Context} to use.
     * @return true if the device admin is active; otherwise, false.
     */
    public static boolean isDeviceAdminActive(final Context context) {
        // Asks DevicePolicyManager whether the AdminReceiver component of this app is currently an
        // active admin.
        final DevicePolicyManager devicePolicyManager = ServiceLocator.getService(context, DevicePolicyManager.class);
        final ComponentName componentName = new ComponentName(context, AdminReceiver.class);
        return devicePolicyManager.isAdminActive(componentName);
    }

    /**
     * Starts the device admin activity.
     * @param activity The {@link android.app.Activity} to start from.
     */
    public static void startDeviceAdminActivity(final android.app.Activity activity) {
        activity.startActivity(new Intent(activity, DeviceAdminActivity.class));
    }

    @Override
    @OnClick
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.button_enable_device_admin:
                try {
                    // Opens the system screen to add AdminReceiver as an admin, with
                    // admin_receiver_description as the explanation. Request code 42375 is matched
                    // in onActivityResult.
                    final ComponentName component = new ComponentName(this, AdminReceiver.class);
                    final Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            getString(R.string.admin_receiver_description));
                    startActivityForResult(intent, 42375);
                }
                catch (final ActivityNotFoundException ex) {
                    Logs.log(Log.WARN, "DeviceAdminActivity", "Unable to request device admin", ex);
                    final View rootView = findViewById(android.R.id.content);
                    Snackbar.make(rootView,
                            rootView.getResources().getText(R.string.error_requesting_device_admin),
                            Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.button_uninstall_application:
                // Deactivate the device admin before uninstalling
                if (isDeviceAdminActive(this)) {
                    final DevicePolicyManager devicePolicyManager = ServiceLocator.getService(this, DevicePolicyManager.class);
                    final ComponentName componentName = new ComponentName(this, AdminReceiver.class);
                    devicePolicyManager.removeActiveAdmin(componentName);
                }
                // Uninstall application
                try {
                    final Intent intent = new Intent(Intent.ACTION_DELETE);
                    // A package: URI naming this app's own package asks the system to uninstall
                    // this app.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
                catch (final ActivityNotFoundException ex) {
                    Logs.log(Log.INFO, "DeviceAdminActivity", "Error launching activity", ex);
                    final View rootView = findViewById(android.R.id.content);
                    Snackbar.make(rootView,
                            rootView.getResources().getText(R.string.error_uninstalling_app_manager),
                            Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_admin);

        // Turns off the up arrow, so this screen is left by back or by finishing.
        setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 42375:
                // RESULT_OK from the system screen is checked again with isDeviceAdminActive
                // before finishing. Any other outcome leaves this screen open for another try.
                if (resultCode == RESULT_OK) {
                    // Check if device admin is enabled
                    if (isDeviceAdminActive(this)) {
                        // Report success and end the activity
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Report whether the device admin is active
        final boolean isDeviceAdminActive = isDeviceAdminActive(this);
        // Re-checks the admin state on leaving, so the caller gets RESULT_OK if the admin was
        // enabled by any route.
        setResult(isDeviceAdminActive ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * The logging tag for the {@link DeviceAdminActivity}.
     */
    public String getLogTag() {
        return DeviceAdminActivity.class.getSimpleName();
    }
}
