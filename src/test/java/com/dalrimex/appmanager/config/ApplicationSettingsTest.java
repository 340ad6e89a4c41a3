/*
 * Robolectric tests of the settings store and of the update check built on it. Values are written
 * through one ApplicationSettings instance or straight into its shared preferences file. They are
 * then read back through a fresh instance, so each check sees what was stored.
 */
package com.dalrimex.appmanager.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.activities.UpdateApplicationActivity;
import com.dalrimex.appmanager.models.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/**
 * Settings rules: defaults, stored values, old int values read as longs, and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsTest {

    /**
     * Name of the shared preferences file the settings read, used here to plant raw values that
     * the setters would not write.
     */
    private static final String NAME = "com.dalrimex.appmanager.settings.ApplicationSettings";

    @Test
    public void defaultsAndStoredValues() {
        ApplicationSettings settings = new ApplicationSettings(Device.app());
        assertEquals(Theme.Day, settings.getTheme());
        assertTrue(settings.getCheckForUpdates());
        // An unset delay reads as the epoch, Date(0).
        assertEquals(new Date(0), settings.getCheckForUpdatesDelay());
        settings.setTheme(Theme.Night);
        assertEquals(Theme.Night, new ApplicationSettings(Device.app()).getTheme());
    }

    @Test
    public void unknownThemeIdAndIntDateFallBack() {
        // Theme id 9 matches no theme and falls back to Day; a delay stored as the int 5000 still
        // reads as Date(5000), five seconds after the epoch, and a second instance reads the same.
        Device.app().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .putInt("theme", 9).putInt("check_for_updates_delay", 5000).commit();
        ApplicationSettings settings = new ApplicationSettings(Device.app());
        assertEquals(Theme.Day, settings.getTheme());
        assertEquals(new Date(5000), settings.getCheckForUpdatesDelay());
        assertEquals(new Date(5000), new ApplicationSettings(Device.app()).getCheckForUpdatesDelay());
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionAfterTheDelay() {
        Context context = Device.app();
        assertFalse(UpdateApplicationActivity.shouldShowUpdate(context));
        // With no latest version code stored, no update is offered; storing 500 in the remote
        // config file is enough to offer one.
        context.getSharedPreferences(RemoteConfigBase.NAME, Context.MODE_PRIVATE).edit()
            .putLong("latest_version_code", 500).commit();
        assertTrue(UpdateApplicationActivity.shouldShowUpdate(context));
        // A delay one day ahead holds the offer back; moving the delay to now is still not enough
        // once update checks are switched off.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_YEAR, 1);
        ApplicationSettings settings = new ApplicationSettings(context);
        settings.setCheckForUpdatesDelay(later);
        assertFalse(UpdateApplicationActivity.shouldShowUpdate(context));
        settings.setCheckForUpdatesDelay(Calendar.getInstance());
        settings.setCheckForUpdates(false);
        assertFalse(UpdateApplicationActivity.shouldShowUpdate(context));
    }

}
