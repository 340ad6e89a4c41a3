/*
 * Robolectric test that opens the admin screen with no reachable font provider, waits for the font
 * view model to log the failed request, and checks that its typeface value stays null.
 */
package com.dalrimex.appmanager.viewmodels;

import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProviders;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.activities.AdminActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FontLoaderViewModelTest {

    @Test
    public void unreachableFontProviderIsReportedAndTheToolbarKeepsItsFont() {
        Device.install();
        AdminActivity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        Device.await(() -> ShadowLog.getLogsForTag("FontLoaderViewModel").stream()
            .anyMatch(log -> log.msg.contains("Font request failed")));
        // ViewModelProviders returns the activity-scoped instance that the screen itself uses.
        assertNull(ViewModelProviders.of(activity).get(FontLoaderViewModel.class).typeface().getValue());
    }

}
