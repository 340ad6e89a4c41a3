/*
 * Robolectric tests of ComponentOperationService. Each test builds an ApplicationEntry or a
 * ComponentEntry from the package manager, runs one Operation through startOperation and lets the
 * device settle. It then checks the notification text the service posted and the package manager
 * state afterwards. Entries are rebuilt after an operation, so the checks read the package's
 * current state.
 */
package com.dalrimex.appmanager.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.ComponentEntry;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.Operation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Operations carried out through the operation service on the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentOperationServiceTest {

    private PackageManager packageManager;

    @Before
    public void setUp() {
        Device.install();
        packageManager = Device.app().getPackageManager();
    }

    /**
     * Builds a new entry on every call, so a check after an operation reads the package's current
     * state instead of the entry the operation started with.
     */
    private ApplicationEntry application(String packageName) throws PackageManager.NameNotFoundException {
        return new ApplicationEntry(packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES
            | PackageManager.GET_SIGNATURES | PackageManager.GET_DISABLED_COMPONENTS), packageManager);
    }

    private String run(ComponentEntry entry, Operation operation) {
        // Starts the operation, waits for the service, and returns the text of the notification at
        // index 0; a notification without text gives the string "null".
        ComponentOperationService.startOperation(Device.app(), new ComponentOperation(entry, operation));
        Device.settle();
        Notification notification = shadowOf(Device.app().getSystemService(NotificationManager.class))
            .getAllNotifications().get(0);
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void disablesAnApplication() throws Exception {
        assertEquals("Notes disabled", run(application("com.example.notes"), Operation.Disable));
        assertFalse(application("com.example.notes").isEnabled());
    }

    @Test
    public void enablesAnApplication() throws Exception {
        run(application("com.example.weather"), Operation.Enable);
        assertTrue(application("com.example.weather").isEnabled());
    }

    /**
     * The assertion runs first, so a wrong notification text fails with an AssertionError; only
     * the lookup of the removed package may raise the expected exception.
     */
    @Test(expected = PackageManager.NameNotFoundException.class)
    public void uninstallsAnApplication() throws Exception {
        assertEquals("Notes uninstalled", run(application("com.example.notes"), Operation.Uninstall));
        packageManager.getPackageInfo("com.example.notes", 0);
    }

    @Test
    public void clearsApplicationData() throws Exception {
        // writeData places a file among the package's data, giving ClearData something to remove.
        File data = Device.writeData("com.example.music", "library.db");
        assertEquals("Data of Music cleared", run(application("com.example.music"), Operation.ClearData));
        assertFalse(data.exists());
    }

    @Test
    public void switchesALauncherActivity() throws Exception {
        // Components are looked up by a key of the form package/class.
        ComponentEntry player = application("com.example.music").getActivities().getComponent("com.example.music/com.example.music.Player");
        run(player, Operation.Disable);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(
            new ComponentName("com.example.music", "com.example.music.Player")));
        assertFalse(application("com.example.music").getActivities().getComponent(player.getComponentName()).isEnabled());
    }

    @Test
    public void failureIsReported() throws Exception {
        ApplicationEntry notes = application("com.example.notes");
        // The same entry is uninstalled twice; the second run targets a package that no longer
        // exists, and the service reports this with the "Failed: " prefix.
        run(notes, Operation.Uninstall);
        assertTrue(run(notes, Operation.Uninstall).startsWith("Failed: "));
    }

}
