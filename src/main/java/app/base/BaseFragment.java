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
    public void onAttach(Context context) {
        // On creation-side callbacks super runs first and logging follows.
        super.onAttach(context);

        logLifecycle("onAttach()");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        logLifecycle("onActivityCreated()");

    }

    @Override
    public void onDetach() {

        // On teardown-side callbacks logging comes before super.
        logLifecycle("onDetach()");

        super.onDetach();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logLifecycle("onCreate()");

    }

    @Override
    public void onPause() {

        logLifecycle("onPause()");

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming also refreshes the title. By default getScreenName returns null, which leaves
        // the activity's title unchanged.
        logLifecycle("onResume()");

        // Attempt to refresh the title according to the activity if any
        updateTitle(getScreenName());

    }

    /**
     * Logs the screen view to analytics, if there is an activity.
     */
    private void logScreenView() {

        // Obtain the activity for further operations
        FragmentActivity activity = getActivity();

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

        // With no title, no activity, or one that is not a BaseActivity, the title is left
        // unchanged.
        FragmentActivity activity = getActivity();

        // Only a base activity can update its action bar title
        if (title != null && activity instanceof BaseActivity) {

            BaseActivity current = (BaseActivity) activity;

            // Update our action bar title
            current.setActionBarTitle(title);

        }

    }

    @Override
    public void onStart() {
        super.onStart();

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
    public void onDestroy() {

        logLifecycle("onDestroy()");

        super.onDestroy();

    }

    @Override
    public void onDestroyView() {

        logLifecycle("onDestroyView()");

        super.onDestroyView();

    }

    @Override
    public void onStop() {

        logLifecycle("onStop()");

        super.onStop();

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
