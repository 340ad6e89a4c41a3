/*
 * Opens the details screen for one fixture package, passed as an intent extra. It exercises the
 * header, the component tabs, switching components, the licence gate on enabling, the clear-data
 * confirmation across a rotation, the loading overlay and the update prompt. Every test calls open
 * itself, because the package differs from test to test. open builds and settles the activity.
 * answer presses a button on the dialog tagged dialog_fragment and settles. enabled reads the
 * package manager's enabled flag for a package.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.config.RemoteConfigBase;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDetailsActivityTest {

    /**
     * Kept so a test can recreate the activity, as a rotation does. The activity field must be
     * reassigned after each recreate.
     */
    private ActivityController<ApplicationDetailsActivity> controller;

    private ApplicationDetailsActivity activity;

    @Before
    public void setUp() {
        Device.install();
    }

    private void open(String packageName) {
        controller = Robolectric.buildActivity(ApplicationDetailsActivity.class, new Intent(Device.app(),
            ApplicationDetailsActivity.class).putExtra("com.dalrimex.appmanager.extra.ID", packageName)).setup();
        activity = controller.get();
        Device.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * button is one of the AlertDialog BUTTON_ constants. The settle afterwards lets the click's
     * work finish before the caller asserts.
     */
    private void answer(int button) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        Device.settle();
    }

    private boolean enabled(String packageName) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getApplicationInfo(packageName, 0).enabled;
    }

    @Test
    public void showsTheApplicationAndItsTabsAndClosesWhenItIsRemoved() {
        open("com.example.weather");
        assertEquals("Weather", text(ViewIds.textview_label));
        assertEquals("com.example.weather", text(ViewIds.textview_description));
        // Weather is expected to start out disabled, so its disabled marker shows. The enabling
        // test later relies on this same state.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.imageview_application_disabled).getVisibility());
        TabLayout tabs = activity.findViewById(ViewIds.sliding_tabs);
        // Tab titles carry the component count in parentheses: here one activity and no services.
        assertEquals("Activities (1)", tabs.getTabAt(0).getText().toString());
        assertEquals("Services (0)", tabs.getTabAt(1).getText().toString());
        shadowOf(activity).clickMenuItem(ViewIds.action_uninstall);
        Device.settle();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Removal finishes the screen asynchronously, so the test waits for isFinishing rather
        // than asserting it at once.
        Device.await(activity::isFinishing);
    }

    @Test
    public void selectedComponentsAreSwitchedAndShownSo() {
        open("com.example.music");
        View rows = activity.findViewById(ViewIds.pager).findViewById(ViewIds.recyclerview);
        ((androidx.recyclerview.widget.RecyclerView) rows).findViewHolderForAdapterPosition(1).itemView
            .findViewById(ViewIds.imageview_icon).performClick();
        Device.settle();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.layout_action_mode_buttons).getVisibility());
        assertFalse(activity.findViewById(ViewIds.button_enable).isEnabled());
        activity.findViewById(ViewIds.button_disable).performClick();
        Device.settle();
        // Row 1 is the Player component. Its new state is checked in the package manager first,
        // then in the row's disabled marker, which updates later and so is awaited.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.getPackageManager()
            .getComponentEnabledSetting(new ComponentName("com.example.music", "com.example.music.Player")));
        Device.await(() -> ((androidx.recyclerview.widget.RecyclerView) rows).findViewHolderForAdapterPosition(1)
            .itemView.findViewById(ViewIds.imageview_activity_disabled).getVisibility() == View.VISIBLE);
        // Once the operation is done, the action buttons are hidden again.
        assertEquals(View.GONE, activity.findViewById(ViewIds.layout_action_mode_buttons).getVisibility());
    }

    @Test
    public void enablingTheApplicationNeedsTheLicenceOrOneVideo() throws Exception {
        open("com.example.weather");
        shadowOf(activity).clickMenuItem(ViewIds.action_enable);
        Device.settle();
        BaseDialogFragment dialog = (BaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        // Dialog id 3 is the licence prompt. The positive answer opens the pro app's store page
        // and leaves the package disabled. The neutral answer then enables it.
        assertEquals(3, dialog.getDialogId());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("appmanagerpro"));
        assertFalse(enabled("com.example.weather"));
        shadowOf(activity).clickMenuItem(ViewIds.action_enable);
        Device.settle();
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(enabled("com.example.weather"));
        // Exactly one completed operation shows that the neutral answer ran the enable once.
        assertEquals(1, Device.getCompletedOperations());
    }

    @Test
    public void clearDataRunsOnlyAfterItsConfirmationAndShowsProgress() {
        open("com.example.notes");
        java.io.File data = Device.writeData("com.example.notes", "notes.db");
        shadowOf(activity).clickMenuItem(ViewIds.action_clear_data);
        Device.settle();
        // Negative cancels, so the data file written by Device.writeData must still exist.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(data.exists());
        shadowOf(activity).clickMenuItem(ViewIds.action_clear_data);
        Device.settle();
        // The screen is rotated while the confirmation shows.
        activity = controller.recreate().get();
        Device.settle();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(data.exists());
        // After the data is cleared, the loading overlay is hidden again.
        assertEquals(View.GONE, activity.findViewById(ViewIds.layout_loading).getVisibility());
    }

    @Test
    public void loadingOverlayShowsTheRunningOperation() {
        open("com.example.notes");
        shadowOf(activity).clickMenuItem(ViewIds.action_uninstall);
        Device.settle();
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment"))
            .getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The uninstall waits for the device; meanwhile the overlay tells what runs.
        while (activity.findViewById(ViewIds.layout_loading).getVisibility() != View.VISIBLE) {
            // Calling Device.startServices until the overlay appears, instead of settling, leaves
            // the uninstall unfinished so the overlay text can be read. The settle after the text
            // check lets it complete.
            Device.startServices();
        }
        assertEquals("Uninstalling Notes…", text(ViewIds.textview_loading));
        Device.settle();
        assertEquals(View.GONE, activity.findViewById(ViewIds.layout_loading).getVisibility());
    }

    @Test
    public void newerVersionOpensTheUpdatePromptWhoseButtonsDecide() {
        // The remote config values are written to their shared preferences before the screen
        // opens. Version 5.0 with code 500 is therefore what the activity sees as the latest, and
        // it starts the update prompt.
        Device.app().getSharedPreferences(RemoteConfigBase.NAME, Context.MODE_PRIVATE).edit()
            .putLong("latest_version_code", 500).putString("latest_version_name", "5.0").commit();
        open("com.example.notes");
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateApplicationActivity.class.getName(), prompt.getComponent().getClassName());
        ActivityController<UpdateApplicationActivity> update = Robolectric.buildActivity(UpdateApplicationActivity.class, prompt).setup();
        // The message formats the version name and code together, as "5.0 (500)".
        assertEquals(activity.getString(StringIds.update_available_message, "5.0 (500)"), ((TextView) update.get().findViewById(ViewIds.message)).getText().toString());
        update.get().findViewById(ViewIds.button_positive).performClick();
        // The positive button opens the store page for this app's own package and finishes the
        // prompt. It also makes shouldShowUpdate return false, so the prompt is not offered again.
        assertTrue(shadowOf(update.get()).getNextStartedActivity().getDataString().endsWith("id=com.dalrimex.appmanager.samsung"));
        assertTrue(update.get().isFinishing());
        assertFalse(UpdateApplicationActivity.shouldShowUpdate(Device.app()));
    }

}
