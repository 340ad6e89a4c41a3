/*
 * Robolectric tests of startup routing. Opened with the app's launch intent, the startup screen
 * finishes at once; it starts the admin screen while admin is inactive and the licence screen
 * after admin is granted. A separate test presses activate on the licence screen and checks the
 * refusal text.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.samsung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Before
    public void setUp() {
        Device.install();
    }

    /**
     * Returns the intent the startup screen started, after checking that the screen is finishing,
     * so a screen that stayed open fails here.
     */
    private Intent launch() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class,
            BaseApplication.getInstance().getLaunchIntent()).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensAdminScreenWhileAdminIsNotActive() {
        assertEquals(AdminActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void opensLicenseScreenOnceAdminIsActive() {
        Device.grantAdmin();
        assertEquals(LicenseActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void licenseServerRefusalShowsItsMessage() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        activity.findViewById(R.id.button_activate_license).performClick();
        // Unlike the Knox licence screen, this refusal is expected without an error code after the
        // message.
        Device.settle();
        assertEquals(activity.getString(R.string.activate_license_error_null_params),
            ((TextView) activity.findViewById(R.id.textview_error)).getText().toString());
    }

}
