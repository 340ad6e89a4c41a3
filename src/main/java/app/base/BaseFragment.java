package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.ScreenAnalytics;

/**
 * Base fragment which updates the action bar title on resume and logs the screen view on start.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void a(Context context) {
        // On creation-side callbacks super runs first and logging follows.
        super.a(context);

        logLifecycle("onAttach()");

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        logLifecycle("onActivityCreated()");

    }

    @Override
    public void ba() {

        // On teardown-side callbacks logging comes before super.
        logLifecycle("onDetach()");

        super.ba();

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        logLifecycle("onCreate()");

    }

    @Override
    public void ca() {

        logLifecycle("onPause()");

        super.ca();

    }

    @Override
    public void da() {
        super.da();

        // Resuming also refreshes the title. By default getScreenName returns null and that null
        // is passed on as the title.
        logLifecycle("onResume()");

        // Attempt to refresh the title according to the activity if any
        updateTitle(getScreenName());

    }

    /**
     * Logs the screen view to analytics, if there is an activity.
     */
    private void logScreenView() {

        // Obtain the activity for further operations
        FragmentActivity activity = k();

        // Make sure that are indeed log the given screen view if we have an activity
        if (activity != null) {
            // The screen is reported under this fragment's runtime class name.
            ScreenAnalytics.logScreen(activity, this);
        }

    }

    /**
     * Updates the action bar title if the current activity is a {@link BaseActivity}.
     *
     * @param title
     *     The new title which the action bar will now show
     *
     * @see BaseActivity#setActionBarTitle(CharSequence)
     */
    protected void updateTitle(String title) {

        // With no activity, or one that is not a BaseActivity, the title is left unchanged.
        FragmentActivity activity = k();

        // Only a base activity can update its action bar title
        if (activity instanceof BaseActivity) {

            BaseActivity current = (BaseActivity) activity;

            // Update our action bar title
            current.setActionBarTitle(title);

        }

    }

    @Override
    public void ea() {
        super.ea();

        // The screen view is logged on every start, not only the first one.
        logLifecycle("onStart()");

        // Log the screen view
        logScreenView();

    }

    /**
     * Retrieves the screen name which is shown as the action bar title on resume.
     *
     * @return The name of the screen, {@code null} unless overridden.
     */
    protected String getScreenName() {
        return null;
    }

    @Override
    public void Y() {

        logLifecycle("onDestroy()");

        super.Y();

    }

    @Override
    public void aa() {

        logLifecycle("onDestroyView()");

        super.aa();

    }

    @Override
    public void fa() {

        logLifecycle("onStop()");

        super.fa();

    }

    /**
     * Lifecycle logging hook; does nothing.
     *
     * @param message
     *     The lifecycle message
     */
    protected final void logLifecycle(String message) {
    }

}
