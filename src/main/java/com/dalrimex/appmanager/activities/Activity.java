package com.dalrimex.appmanager.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.util.IntentUtils;
import app.util.StringUtils;
import app.util.ThreadUtils;

import com.dalrimex.appmanager.ApplicationConstants;
import com.dalrimex.appmanager.config.ApplicationSettings;
import com.dalrimex.appmanager.config.RemoteConfigBase;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.IdentifiableListDialogFragment;
import com.dalrimex.appmanager.license.LicenseChecker;
import com.dalrimex.appmanager.models.Theme;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.util.IntentLauncher;
import com.dalrimex.appmanager.util.VersionUtils;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.FontLoaderViewModel;
import com.dalrimex.models.Identifiable;
import com.dalrimex.receivers.BroadcastReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used as the base activity within the application.
 *
 * @see BaseActivity
 */
public abstract class Activity
    extends BaseActivity
    implements IdentifiableListDialogFragment.OnItemSelectedListener {

    /**
     * Used to check the license of the application.
     */
    private LicenseChecker licenseManager;

    /**
     * {@link AsyncTask} used to perform CheckLicense operations.
     */
    private CheckLicenseTask licenseTask;

    private RemoteConfigBase component;

    /**
     * View model used to load the typeface of the toolbar.
     */
    private FontLoaderViewModel fontLoader;

    /**
     * Set once an ad has started loading.
     */
    private AtomicBoolean adLoading = new AtomicBoolean(false);

    /**
     * Layout holding the banner ad.
     */
    View _adLayout;

    /**
     * Banner ad view.
     */
    AdView _adView;

    /**
     * Runs one license check off the main thread. The checker's callback is turned into a blocking
     * wait, so onPostExecute only runs once a status has arrived or the task was cancelled.
     */
    private final class CheckLicenseTask
        extends AsyncTask<Void, Void, Integer>
        implements LicenseChecker.LicenseCallback {

        /**
         * -1 means no answer yet. The polling loop in doInBackground waits while it holds, and a
         * cancelled task returns it unchanged.
         */
        private int result = -1;

        private Date startTime;

        @Override
        protected Integer doInBackground(Void... params) {
            startTime = new Date();
            int licenseStatus = LicenseChecker.getStatus();
            // A stored status of 256 is returned as is, without calling the checker. Any other
            // value starts a new check.
            if (licenseStatus != 256) {
                licenseManager.checkLicense(this);
                // Wait until the license callback delivers a result.
                while (result == -1 && !isCancelled()) {
                    // Polls every 50 ms. cancel(true) from onDestroy ends the wait through
                    // isCancelled().
                    ThreadUtils.sleepQuietly(50L);
                }
            }
            else {
                result = licenseStatus;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Records the running version code, so checkLicense starts no further check on resume
            // unless the version changes or the status is unchecked.
            ApplicationConstants.setVersionCode(VersionUtils.getVersionCode(Activity.this));
            logTiming();
            refresh();
        }

        @Override
        protected void onCancelled(Integer result) {
            // A cancelled check only logs its timing. refresh() is not called, so the ad and the
            // menu stay as they were.
            super.onCancelled(result);
            logTiming();
        }

        @Override
        public void onLicenseResult(int status) {
            // Stores the status for later LicenseChecker calls before releasing the polling loop.
            LicenseChecker.setStatus(status);
            result = status;
        }

        private void logTiming() {
            if (isFullscreen() && startTime != null) {
                logLifecycle("CheckLicenseAsyncTask() took " + (new Date().getTime() - startTime.getTime())
                    + "ms - isCancelled == " + isCancelled() + " isLicensed: " + LicenseChecker.isLicensed());
            }
        }

    }

    /**
     * Checks the license again when the pro package gets installed or un-installed.
     */
    private class PackageReceiver
        extends BroadcastReceiver {

        /**
         * {@inheritDoc}
         */
        @Override
        protected IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI, and without this data scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            return filter;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = IntentUtils.getAction(intent);
            final Uri data = IntentUtils.getData(intent);
            if (StringUtils.isEmpty(action)) {
                return;
            }
            // Only changes to the package com.dalrimex.appmanagerpro lead to a new check.
            if (data == null || data.getSchemeSpecificPart() == null
                || !data.getSchemeSpecificPart().equals("com.dalrimex.appmanagerpro")) {
                return;
            }
            final boolean checkLicense;
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    checkLicense = true;
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    // A removal with EXTRA_REPLACING set is part of an update, and the package
                    // stays installed, so no check is made.
                    checkLicense = !IntentUtils.getBooleanExtra(intent,
                        Intent.EXTRA_REPLACING, false);
                    break;
                default:
                    checkLicense = false;
                    break;
            }
            if (checkLicense) {
                checkLicense(true /* bypassCache */);
            }
        }

        /**
         * Default constructor passing on context and {@link LifecycleOwner}.
         *
         * @param context Android context.
         */
        private <T extends Context & LifecycleOwner> PackageReceiver(T context) {
            super(context);
        }

    }

    /**
     * Retrieves the {@link RemoteConfigBase} associated with this activity.
     *
     * @return {@link RemoteConfigBase} associated with this {@link Activity}.
     */
    protected final RemoteConfigBase getComponent() {
        return component;
    }

    /**
     * @return The settings of the running application.
     */
    public static ApplicationSettings getSettings() {
        return ApplicationConstants.getSettings();
    }

    /**
     * Loads the ad if needed and refreshes the options menu.
     */
    protected void refresh() {
        loadAd();
        invalidateOptionsMenu();
    }

    /**
     * Loads the advertisement if the application is not licensed.
     */
    protected void loadAd() {
        if (_adView != null) {
            if (!LicenseChecker.isLicensed()) {
                // Only the first call on each activity instance loads an ad. adLoading is never
                // reset, so every later call returns here.
                if (!adLoading.compareAndSet(false, true)) {
                    // Do nothing. We are already loading ad.
                    return;
                }
                logLifecycle("loadAd()");
                _adView.loadAd(new AdRequest.Builder().build());
            }
            else {
                setAdVisibility(View.GONE);
            }
        }
    }

    /**
     * Used to set the visibility of the AdView.
     *
     * @param visibility {@link View#VISIBLE} or {@link View#GONE}.
     */
    protected void setAdVisibility(int visibility) {
        if (_adLayout == null) {
            return;
        }
        _adLayout.setVisibility(visibility);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No reference is kept. The receiver is given this activity as both its context and its
        // LifecycleOwner.
        new PackageReceiver(this);
        fontLoader = ViewModelProviders.of(this).get(FontLoaderViewModel.class);
        component = ApplicationConstants.getRemoteConfigFactory().create(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        if (_adView != null) {
            _adView.destroy();
        }
        // Cancelled before licenseManager.shutdown(), so the polling loop stops rather than
        // waiting for a callback from a checker that has been shut down.
        if (licenseTask != null && licenseTask.getStatus() != AsyncTask.Status.FINISHED && !licenseTask.isCancelled()) {
            licenseTask.cancel(true);
        }
        if (licenseManager != null) {
            licenseManager.shutdown();
        }
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up button that setDisplayHomeAsUpEnabled shows goes back.
            onBackPressed();
            return true;
        }
        else if (id == ViewIds.action_check_license) {
            checkLicense(true /* bypassCache */);
            return true;
        }
        else if (id == ViewIds.action_theme) {
            // Dialog id 7 must match the check in onItemSelected, or the chosen theme is ignored.
            showDialogFragment(IdentifiableListDialogFragment.newInstance(
                7,
                ApplicationConstants.getSettings().getTheme().getId(),
                StringResources.getString(this, StringIds.theme),
                Theme.Day,
                Theme.Night
            ), true);
            return true;
        }
        else if (id == ViewIds.action_upgrade) {
            IntentLauncher.openDefault(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        if (_adView != null) {
            _adView.pause();
        }
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (_adView != null) {
            _adView.resume();
        }
        // Runs on every resume. A new check starts only when the status is unchecked or the stored
        // version code differs from the running one.
        checkLicense(false /* bypassCache */);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Not all layouts will have this.
        if (_adView != null) {
            _adView.setAdListener(new AdVisibilityListener(this));
        }
    }

    /**
     * Checks the license, or shows or hides the ad based on the known license status.
     *
     * @param bypassCache Bypass the cache? Issue a new call regardless.
     */
    protected void checkLicense(boolean bypassCache) {
        // The version comparison forces a fresh check after the app is updated, because
        // onPostExecute stores the version code only once a check completes.
        if (bypassCache || LicenseChecker.isUnchecked()
            || VersionUtils.getVersionCode(this) != ApplicationConstants.getVersionCode()) {
            if (licenseManager == null) {
                licenseManager = new LicenseChecker(this);
            }
            // Resets the stored status to -1 before the new task starts.
            LicenseChecker.setStatus(-1);
            licenseTask = new CheckLicenseTask();
            licenseTask.execute();
        }
        else if (!LicenseChecker.isLicensed()) {
            loadAd();
        }
        else {
            setAdVisibility(View.GONE);
        }
    }

    /**
     * Sets up the toolbar, if the layout has one, and shows or hides its Up button.
     *
     * @param showHomeAsUp {@code true} to show the Up button.
     */
    @Override
    protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        super.setDisplayHomeAsUpEnabled(showHomeAsUp);
        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        // fontLoader is set in onCreate, so this must not run before it. A null typeface leaves
        // the toolbar font unchanged.
        fontLoader.typeface().observe(this, typeface -> {
            if (typeface != null) {
                FontLoaderViewModel.setToolbarTypeface(toolbar, typeface);
            }
        });
    }

    /**
     * Callback method invoked by a dialog fragment when an item has been selected.
     *
     * @param dialogFragment Dialog which is hosting the item.
     * @param selectedItem Selected item from the listview.
     */
    @Override
    public void onItemSelected(BaseDialogFragment dialogFragment, Identifiable selectedItem) {
        if (dialogFragment.getDialogId() != 7) {
            return;
        }
        // The cast holds because dialog 7 offers only Theme.Day and Theme.Night.
        final Theme theme = (Theme) selectedItem;
        // Recreating only on a real change avoids rebuilding the activity when the current theme
        // is picked again.
        if (!ApplicationConstants.getSettings().getTheme().equals(theme)) {
            ApplicationConstants.getSettings().setTheme(theme);
            AppCompatDelegate.setDefaultNightMode(theme.getNightMode());
            recreate();
        }
    }

}
