/*
 * Robolectric tests that drive the setup screens one at a time and check what each shows, returns
 * and starts next. Each test resets the shared device state in setUp and builds one activity. It
 * then acts through clicks or through results delivered by hand, and checks finishing and the
 * result code through the activity's shadow. The launcher test follows the chain from the support
 * screen to the admin screen, feeding each result back itself.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalrimex.appmanager.ApplicationConstants;
import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.samsung.R;
import com.samsung.android.knox.EnterpriseDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The launch screens: managed-device support, device admin, Knox licence, revoked licence, launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    /**
     * A phone without the managed-device SDK.
     */
    @Implements(EnterpriseDeviceManager.class)
    public static class ShadowMissingSdk {
        /**
         * Replaces the SDK's level query so every call throws NoClassDefFoundError, the same error
         * a device without the Knox classes raises, so the support screen's missing-SDK branch
         * runs on the test JVM.
         */
        @Implementation
        protected static int getAPILevel() {
            throw new NoClassDefFoundError("com/samsung/android/knox/EnterpriseDeviceManager");
        }
    }

    @Before
    public void setUp() {
        Device.install();
        // The flag is static, so a value set by an earlier test would otherwise carry into this
        // one.
        KnoxSupportActivity.knoxSupported = false;
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing re-enables clicks (a static flag) from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric applies a shadow to Knox classes only if it instruments their package, so
     * instrumentedPackages is needed alongside shadows.
     */
    @Test
    @Config(shadows = ShadowMissingSdk.class, instrumentedPackages = "com.samsung.android.knox")
    public void withoutTheSdkTheSupportScreenSaysSoAndCancels() {
        KnoxSupportActivity activity = Robolectric.buildActivity(KnoxSupportActivity.class).setup().get();
        // Idling runs whatever the screen posted during setup, so the dialog fragment is in place
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
            .findFragmentByTag("dialog_fragment")).getDialog();
        assertEquals(activity.getString(R.string.samsung_knox_not_supported),
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void grantingAdminReturnsOk() {
        DeviceAdminActivity activity = Robolectric.buildActivity(DeviceAdminActivity.class).setup().get();
        activity.findViewById(R.id.button_enable_device_admin).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The click must start an activity for result, and request code 42375 pins the code the
        // admin screen uses.
        assertEquals(42375, request.requestCode);
        // Admin is granted before the result is delivered, so when the screen handles RESULT_OK
        // the device already reports an active admin.
        Device.grantAdmin();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void knoxLicenseWarnsOfflineAndShowsTheServersRefusal() {
        // With every network removed from the connectivity shadow, the licence screen shows its
        // offline warning as soon as it is set up, before any button is pressed.
        shadowOf(Device.app().getSystemService(ConnectivityManager.class)).clearAllNetworks();
        KnoxLicenseActivity activity = Robolectric.buildActivity(KnoxLicenseActivity.class).setup().get();
        assertEquals(activity.getString(R.string.you_must_be_connected_to_the_internet),
            text(activity, R.id.textview_error));
        activity.findViewById(R.id.button_activate_knox).performClick();
        // settle lets the activation request finish; the refusal is shown as the message string
        // followed by the error code in brackets.
        Device.settle();
        assertEquals(activity.getString(R.string.activate_knox_error_null_params) + " [101]",
            text(activity, R.id.textview_error));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void revokedScreenRemovesAdminAndUninstalls() {
        // Admin must be active first, or the check that the button removed it would pass even if
        // the button did nothing.
        Device.grantAdmin();
        KnoxRevokedActivity activity = Robolectric.buildActivity(KnoxRevokedActivity.class).setup().get();
        activity.findViewById(R.id.button_uninstall_application).performClick();
        assertFalse(DeviceAdminActivity.isDeviceAdminActive(activity));
        // The button also starts the system uninstall request for this app's own package URI, and
        // the screen's result stays RESULT_CANCELED.
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + activity.getPackageName(), uninstall.getDataString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void launcherStepsThroughTheStatesAndClosesOnCancel() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        assertFalse(ApplicationConstants.getSettings().isFirstLaunch());
        ShadowActivity.IntentForResult support = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(KnoxSupportActivity.class.getName(), support.intent.getComponent().getClassName());
        assertEquals(9234, support.requestCode);
        // The support screen runs from the exact intent the launcher sent, and whatever result
        // code it set is handed back to the launcher as its returned result.
        Activity supportScreen = Robolectric.buildActivity(KnoxSupportActivity.class, support.intent).setup().get();
        shadowOf(launcher).receiveResult(support.intent, shadowOf(supportScreen).getResultCode(), null);
        // A pause and resume cycle follows the returned result; after it, the launcher has started
        // the admin screen without a request code and shows the waiting status.
        controller.pause().resume();
        Intent admin = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DeviceAdminActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals("Waiting for device admin...", text(launcher, R.id.textview_status));
        shadowOf(launcher).receiveResult(admin, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
    }
}
