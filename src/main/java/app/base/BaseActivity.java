package app.base;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base activity which binds its views when the content view is set and offers action bar
 * and dialog helpers.
 */
@SuppressWarnings("unused")
public abstract class BaseActivity extends AppCompatActivity {

    // Whether the activity is currently resumed
    private AtomicBoolean resumed = new AtomicBoolean(false);

    /**
     * Sets the title for the action bar, if there is one.
     *
     * @param title
     *     The title to display
     */
    public final void setActionBarTitle(CharSequence title) {

        // Obtain the support action bar, if any
        ActionBar ab = getSupportActionBar();

        // Check if we have any construction of the given action bar
        if (ab != null) {
            // Update our title
            ab.setTitle(title);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The message records whether this is a fresh start or a recreation with saved state.
        logLifecycle("onCreate() -- savedInstanceState == null: " + (savedInstanceState == null));

    }

    @Override
    protected void onDestroy() {

        // On teardown callbacks logging comes before super. On startup callbacks it comes after
        // super.
        logLifecycle("onDestroy()");

        super.onDestroy();

    }

    @Override
    protected void onPause() {

        // Cleared before super.onPause, so the flag is already false while pause work runs.
        resumed.set(false);
        logLifecycle("onPause()");
        super.onPause();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        logLifecycle("onRestoreInstanceState()");

    }

    @Override
    protected void onResume() {
        super.onResume();

        logLifecycle("onResume()");

        // Set only after super.onResume returns, so it is never true while resuming is in
        // progress.
        resumed.set(true);

    }

    /**
     * @return {@code false} unless overridden
     */
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        logLifecycle("onSaveInstanceState()");

    }

    @Override
    protected void onStart() {
        super.onStart();

        logLifecycle("onStart()");

    }

    @Override
    protected void onStop() {
        super.onStop();

        logLifecycle("onStop()");

    }

    @Override
    public void setContentView(int layoutResID) {
        // Views exist only after inflation, so binding must follow super. Only this overload
        // binds.
        super.setContentView(layoutResID);

        // Bind the views of the new layout
        ButterKnife.bind(this);

    }

    protected final boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount also counts as readable.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Sets up the toolbar and its Up button; does nothing unless overridden.
     *
     * @param showHomeAsUp
     *     {@code true} to show the Up button
     */
    protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    }

    /**
     * Shows the given dialog fragment under the tag {@code "dialog_fragment"}.
     *
     * @param dialogFragment
     *     The dialog to show
     * @param cancelable
     *     The value that indicates if the given {@code dialogFragment} is cancelable
     */
    public final void showDialogFragment(DialogFragment dialogFragment, boolean cancelable) {

        // Set our cancellation flag
        dialogFragment.setCancelable(cancelable);

        // Start off by denoting it as a dialog
        dialogFragment.setShowsDialog(true);

        // Show the dialog fragment
        dialogFragment.show(getSupportFragmentManager(), "dialog_fragment");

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
