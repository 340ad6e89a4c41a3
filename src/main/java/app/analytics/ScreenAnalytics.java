package app.analytics;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Static screen logging that skips silently whenever analytics cannot be obtained.
 */
public class ScreenAnalytics {

    private static FirebaseAnalytics getAnalytics(Context context) {

        // A null context counts as unavailable and is never passed to getInstance.
        if (context == null) {
            return null;
        }

        return FirebaseAnalytics.getInstance(context);

    }

    // Whether analytics can be obtained; any exception counts as unavailable
    private static boolean isAvailable(Context context) {

        // Only this probe is guarded. Any exception from obtaining the instance here means logging
        // is skipped.
        try {

            // Ensure that we have no null state, if none then
            // its available
            return getAnalytics(context) != null;

        } catch (Exception e) {

            // Treat as unavailable

        }

        return false;

    }

    /**
     * Sets the current screen, using the simple name of the given class as screen name and screen class.
     *
     * @param activity
     *     The activity which is currently displayed
     * @param screenClass
     *     The class which represents the screen being displayed.
     */
    public static void logScreen(Activity activity, Class screenClass) {

        // Ignore if we don't have access
        if (!isAvailable(activity)) {
            return;
        }

        // Deliver the event to firebase
        getAnalytics(activity).setCurrentScreen(activity, screenClass.getSimpleName(), screenClass.getSimpleName());

    }

    /**
     * @param fragment
     *     The fragment which describes the current state of the rendered UI
     *
     * @see #logScreen(Activity, Class)
     */
    public static void logScreen(Activity activity, Fragment fragment) {
        // The runtime class of the fragment names the screen. A null fragment throws on getClass.
        logScreen(activity, fragment.getClass());
    }

}
