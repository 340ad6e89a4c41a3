/*
 * Drives the about screen under Robolectric. One test checks the tab strip and the toolbar tap
 * counter that switches development options on. The other moves to the system information page and
 * checks that a long press copies its text to the clipboard. Each test starts from Device.install
 * and an activity that setUp has fully set up.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.widget.TextView;

import com.dalrimex.appmanager.ApplicationConstants;
import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.samsung.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void setUp() {
        Device.install();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void showsFourTabsAndSevenToolbarTapsEnableDevelopmentOptions() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("System information", tabs.getTabAt(3).getText().toString());
        // Six taps leave the counter one short. The toast after the sixth tap reads "1 more taps",
        // so seven taps are needed in all, and the setting must still be off here.
        for (int tap = 1; tap <= 6; tap++) {
            activity._toolbar.performClick();
            Device.settle();
        }
        assertEquals("1 more taps to enable development options", ShadowToast.getTextOfLatestToast());
        assertFalse(ApplicationConstants.getSettings().isDevelopmentOptionsEnabled());
        // The seventh tap turns the setting on at once; no settle is needed before the check.
        activity._toolbar.performClick();
        assertTrue(ApplicationConstants.getSettings().isDevelopmentOptionsEnabled());
    }

    @Test
    public void longPressCopiesSystemInformation() {
        // Index 3 is the fourth page, whose tab the first test finds titled System information.
        // Passing false skips the scroll animation.
        activity._viewPager.setCurrentItem(3, false);
        Device.settle();
        TextView information = activity.findViewById(R.id.textview_system_information);
        assertTrue(information.getText().toString().startsWith("Application: com.dalrimex.appmanager.samsung 4.3.2 (178)"));
        information.performLongClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(information.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

}
