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

import b.x.z;

import butterknife.OnClick;

import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung.R;
import com.google.android.material.snackbar.Snackbar;

import shared.base.app.activities.BaseActivity;
import shared.base.logging.AppLog;

/**
 * Asks for device admin rights for AdminReceiver. It can also drop those rights and start
 * uninstalling this app.
 */
public class DeviceAdminActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returns whether the device admin is active.
     * @param context The {@link Context} to use.
     * @return true if the device admin is active; otherwise, false.
     */
    public static boolean isDeviceAdminActive(final Context context) {
        final DevicePolicyManager devicePolicyManager = z.z(context, DevicePolicyManager.class);
        final ComponentName componentName = new ComponentName(context, AdminReceiver.class);
        // Checks only the AdminReceiver component of this app.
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
                    final ComponentName component = new ComponentName(this, AdminReceiver.class);
                    final Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            getString(R.string.admin_receiver_description));
                    // Request code 42375 must match the case in onActivityResult.
                    startActivityForResult(intent, 42375);
                }
                catch (final ActivityNotFoundException ex) {
                    // No activity handles the add-admin request; the failure is logged and a
                    // message is shown instead.
                    AppLog.log(Log.WARN, "DeviceAdminActivity", "Unable to request device admin", ex);
                    final View rootView = getRootView();
                    z.f0(rootView,
                            rootView.getResources().getText(R.string.error_requesting_device_admin),
                            Snackbar.LENGTH_LONG).j();
                }
                break;
            case R.id.button_uninstall_application:
                // Deactivate the device admin before uninstalling
                if (isDeviceAdminActive(this)) {
                    final DevicePolicyManager devicePolicyManager = z.z(this, DevicePolicyManager.class);
                    final ComponentName componentName = new ComponentName(this, AdminReceiver.class);
                    devicePolicyManager.removeActiveAdmin(componentName);
                }
                // Uninstall application
                try {
                    final Intent intent = new Intent(Intent.ACTION_DELETE);
                    // The package: URI targets this app's own package.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
                catch (final ActivityNotFoundException ex) {
                    AppLog.log(Log.INFO, "DeviceAdminActivity", "Error launching activity", ex);
                    final View rootView = getRootView();
                    z.f0(rootView,
                            rootView.getResources().getText(R.string.error_uninstalling_app_manager),
                            Snackbar.LENGTH_LONG).j();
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

        setHomeButtonEnabled(false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 42375:
                // The activity closes only when the result is OK and the admin is really active;
                // otherwise it stays open.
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
        // Called for every request code, after the admin check.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Report whether the device admin is active
        final boolean isDeviceAdminActive = isDeviceAdminActive(this);
        // Reports the current admin state, whether or not it was granted during this visit.
        setResult(isDeviceAdminActive ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * The logging tag for the {@link DeviceAdminActivity}.
     */
    @Override
    public String getLogTag() {
        return DeviceAdminActivity.class.getSimpleName();
    }
}
