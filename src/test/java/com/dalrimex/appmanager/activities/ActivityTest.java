/*
 * Builds the application list activity as a concrete instance of the base activity. It checks the
 * unlicensed state with its ad banner and upgrade menu, the banner hiding when no ad loads, and
 * the theme dialog storing and applying night mode. setUp settles after setup, so queued work has
 * finished before any assertion.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.dalrimex.appmanager.ApplicationConstants;
import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.license.LicenseChecker;
import com.dalrimex.appmanager.models.Theme;
import com.dalrimex.appmanager.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The base activity: the licence state, its banner and menu, and the theme choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    private ApplicationListActivity activity;

    @Before
    public void setUp() {
        Device.install();
        activity = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        Device.settle();
    }

    @Test
    public void withoutTheProAppTheAppIsUnlicensedAndShowsBannerAndUpgrade() {
        // The tests expect the unlicensed state with the fixture's packages. The visible banner
        // and the check-licence menu item are both checked against that state.
        assertEquals(LicenseChecker.NOT_LICENSED, LicenseChecker.getStatus());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.layout_ad).getVisibility());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(ViewIds.action_check_license).isVisible());
        // Upgrade is expected to start a VIEW intent whose data ends with the pro package id.
        shadowOf(activity).clickMenuItem(ViewIds.action_upgrade);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.dalrimex.appmanagerpro"));
    }

    @Test
    public void bannerHidesWhenNoAdLoads() {
        // The listener is called directly with error code 3 rather than waiting on a real ad
        // request. The banner layout must be GONE afterwards.
        new AdVisibilityListener(activity).onAdFailedToLoad(3);
        assertEquals(View.GONE, activity.findViewById(ViewIds.layout_ad).getVisibility());
    }

    @Test
    public void chosenThemeIsStoredAndApplied() {
        shadowOf(activity).clickMenuItem(ViewIds.action_theme);
        Device.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        // Position 1 of the theme list is expected to be Night. performItemClick takes the child
        // view, its position and its id, as a real tap would.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Device.settle();
        assertEquals(Theme.Night, ApplicationConstants.getSettings().getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // AppCompat keeps the mode across tests; the next app start would recreate this activity.
        AppCompatDelegate.setDefaultNightMode(Theme.Day.getNightMode());
    }

}
