/*
 * Checks that the debug logging switch on the development screen controls Logs. A logger set in
 * setUp collects messages tagged test. A level 2 message sent before the switch is tapped must be
 * dropped, and one sent after it must get through. tearDown turns logging off and puts back the
 * Android logger, because both are set through static calls and would otherwise carry into later
 * tests.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.logging.AndroidLogger;
import app.logging.Logger;
import app.logging.Logs;

import com.dalrimex.appmanager.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevelopmentActivityTest {

    private final List<String> logged = new ArrayList<>();

    @Before
    public void setUp() {
        Device.install();
        Logs.setLogger(new Logger() {
            @Override
            public void log(int level, String tag, String message, Throwable throwable) {
                // Only the test's own tag is kept, so other log lines do not disturb the equality
                // check.
                if ("test".equals(tag)) {
                    logged.add(message);
                }
            }
        });
    }

    @After
    public void tearDown() {
        Logs.setEnabled(false);
        Logs.setLogger(new AndroidLogger());
    }

    @Test
    public void debugLoggingSwitchLetsDebugMessagesThrough() {
        DevelopmentActivity activity = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
        Logs.log(2, "test", "before");
        row(activity.getWindow().getDecorView(), "Debug logging").performClick();
        Device.settle();
        Logs.log(2, "test", "after");
        // Only "after" is expected, because the level 2 message was filtered out before the switch
        // was tapped.
        assertEquals(List.of("after"), logged);
    }

    private static View row(View view, String title) {
        // contentEquals compares the title with whatever CharSequence the view holds. The first
        // matching TextView in depth-first order wins, and its nearest clickable ancestor is
        // returned.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
