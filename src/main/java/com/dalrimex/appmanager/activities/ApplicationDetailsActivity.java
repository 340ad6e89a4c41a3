/*
 * Shows one installed package, named by an intent extra, as a header (icon, label, component name,
 * disabled marker) over two tabs that list its activities and its services. The view model holds
 * the current ApplicationEntry. onCreate, onResume, the watcher's loading observer and
 * package-change callbacks each re-read that entry from ApplicationWatcher. An observer on the
 * entry then redraws the header and menu, or closes the screen once loading has finished and the
 * entry is gone. Menu actions wrap the entry in a ComponentOperation for
 * ComponentOperationService; clear data and uninstall first wait on a confirmation dialog, holding
 * the operation in a field that survives state saves.
 */
package com.dalrimex.appmanager.activities;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProviders;

import com.dalrimex.appmanager.adapters.FragmentTabPagerAdapter;
import com.dalrimex.appmanager.content.ApplicationWatcher;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.MessageDialogFragment;
import com.dalrimex.appmanager.fragments.ComponentListFragment;
import com.dalrimex.appmanager.license.LicenseChecker;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.ComponentEntry;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.models.PackageChange;
import com.dalrimex.appmanager.resources.LauncherIcons;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.MenuIds;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.services.ComponentOperationService;
import com.dalrimex.appmanager.task.ComponentOperationTaskFactory;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.ApplicationDetailsViewModel;
import com.dalrimex.appmanager.widgets.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.logging.Logs;
import app.util.BundleUtils;
import app.util.StringUtils;

/**
 * Activity that displays details about an <b>individual</b> application, such as its active and
 * disabled components.
 */
public class ApplicationDetailsActivity extends ComponentOperationActivity implements ApplicationWatcher.ChangeListener, View.OnClickListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /**
     * The log tag.
     */
    private static final String TAG = "ApplicationDetailsActivity";

    /**
     * The ApplicationDetailsViewModel.
     */
    private ApplicationDetailsViewModel viewModel;

    /**
     * The ViewPager.
     */
    private ViewPager viewPager;

    /**
     * The selected package name.
     */
    private String packageName;

    /**
     * Reference to the current action mode.
     */
    private ActionMode actionMode;

    /**
     * Pending ComponentOperation.
     */
    private ComponentOperation pendingOperation;

    /**
     * The ActionModeCallback.
     */
    private final ActionModeCallback actionModeCallback = new ActionModeCallback();

    /**
     * Package-private so ApplicationDetailsActivity_ViewBinding, in the same package, can assign
     * these views; each underscore field is set there.
     */
    View _actionModeButtons;

    ImageView _activityDisabledImageView;

    ImageView _applicationDisabledImageView;

    TextView _descriptionTextView;

    MaterialButton _disableButton;

    MaterialButton _enableButton;

    ImageView _iconImageView;

    TextView _labelTextView;

    @Override
    public void onPackageChanged(final String packageName, final PackageChange packageChange) {
        // Ignores changes to other packages; while the entry is still null, the loading observer
        // in onCreate supplies it instead.
        if (viewModel.getApplication() != null && viewModel.getApplication().getPackageName().equals(packageName)) {
            // The lookup can yield null for a removed package, which the entry observer turns into
            // finishing the screen.
            viewModel.setApplication(ApplicationWatcher.getApplication(packageName));
        }
    }

    /**
     * Start a new {@link ApplicationDetailsActivity}.
     *
     * @param activity    the current Activity.
     * @param packageName the selected application package name.
     */
    public static void start(final Activity activity, final String packageName) {
        final Intent intent = new Intent(activity, ApplicationDetailsActivity.class);
        // onCreate reads the package name back under this same key, so the two must match.
        intent.putExtra("com.dalrimex.appmanager.extra.ID", packageName);
        activity.startActivity(intent);
    }

    /**
     * Retrieve the {@link ComponentListFragment} that displays the list of
     * components.
     *
     * @return the {@link ComponentListFragment} from the ViewPager.
     */
    private ComponentListFragment getDetailsFragment() {
        // Finds the current tab's fragment by the tag the pager adapter derives from the pager id
        // and page position, for example position 1 for the services tab.
        final ComponentListFragment fragment = (ComponentListFragment) getSupportFragmentManager().findFragmentByTag(
                FragmentTabPagerAdapter.makeFragmentName(ViewIds.pager, viewPager.getCurrentItem()));

        // Null when the page's fragment has not been added to the fragment manager yet.
        if (fragment == null) {
            Log.e(TAG, "************ ApplicationDetailsFragment is null! ************");
        }
        return fragment;
    }

    /**
     * Disable the application if it is enabled, otherwise enable it.
     */
    @Override
    protected void onRewardGranted() {
        final ApplicationEntry applicationEntry = viewModel.getApplication();

        // The entry is null before the watcher has loaded or after the package has gone; nothing
        // is started then.
        if (applicationEntry == null) {
            return;
        }
        // Toggles the whole application: an enabled entry gets Disable, a disabled one Enable, the
        // same choice the menu action makes.
        ComponentOperationService.startOperation(this, new ComponentOperation(applicationEntry,
                applicationEntry.isEnabled() ? Operation.Disable : Operation.Enable));
    }

    /**
     * Returns the log tag.
     */
    public String getLogTag() {
        return TAG;
    }

    /**
     * Confirm that the user would like to clear the application's data.
     */
    protected void confirmClearData() {
        final ApplicationEntry applicationEntry = viewModel.getApplication();

        if (applicationEntry == null) {
            return;
        }
        // Stored before the dialog is shown so onDialogResult can run it on confirmation;
        // onSaveInstanceState keeps it across recreation.
        pendingOperation = new ComponentOperation(applicationEntry, Operation.ClearData);

        // Dialog id 0 is how onDialogResult recognises this clear-data confirmation.
        showDialogFragment(MessageDialogFragment.newInstance(0, StringResources.getString(this, StringIds.confirm_clear_data),
                null, StringResources.getString(this, StringIds.clear_data), null, StringResources.getString(this, android.R.string.cancel), true), true);
    }

    /**
     * Confirm that the user would like to uninstall an application.
     */
    protected void confirmUninstall() {
        final ComponentEntry applicationEntry = viewModel.getApplication();

        if (applicationEntry == null) {
            return;
        }
        // Same pending-operation handoff as clear data, under dialog id 1, with the application
        // label formatted into the message.
        pendingOperation = new ComponentOperation(applicationEntry, Operation.Uninstall);
        showDialogFragment(MessageDialogFragment.newInstance(1, StringResources.getFormattedString(this, StringIds.confirm_uninstall, applicationEntry.getLabel()),
                null, StringResources.getString(this, StringIds.uninstall), null, StringResources.getString(this, android.R.string.cancel), true), true);
    }

    /**
     * Start the action mode.
     */
    public void startActionMode() {
        // startSupportActionMode calls onCreateActionMode, which records the mode, shows the
        // buttons, locks paging and hands the mode to the fragment before the list is refreshed.
        startSupportActionMode(actionModeCallback);
        final ComponentListFragment componentListFragment = getDetailsFragment();
        componentListFragment.refresh();
        updateButtonIcons(componentListFragment);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Only the two action-mode buttons are handled; the current tab's fragment decides which
        // of its components change.
        if (ViewIds.button_disable == id || ViewIds.button_enable == id) {
            getDetailsFragment().onClick(view);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty package name closes the screen before any layout or view model is set
        // up.
        packageName = getIntent().getStringExtra("com.dalrimex.appmanager.extra.ID");

        if (StringUtils.isEmpty(packageName)) {
            Logs.log(Log.WARN, getLogTag(), "PackageName was not supplied");
            finish();
            return;
        }
        setContentView(LayoutResources.activity_application_details);
        setDisplayHomeAsUpEnabled(true);

        // The view model outlives configuration changes, so the entry is kept across rotation.
        viewModel = ViewModelProviders.of(this).get(ApplicationDetailsViewModel.class);
        viewModel.setApplication(ApplicationWatcher.getApplication(packageName));
        // Attached first, so a watcher that has not loaded yet is loading when the entry is read.
        new ApplicationWatcher.Lifecycle(this);
        // When loading ends, the entry is re-read and the adapter notified so the tab titles
        // recompute their component counts.
        ApplicationWatcher.getLoadingState().observe(this, loading -> {
            if (!loading) {
                viewModel.setApplication(ApplicationWatcher.getApplication(packageName));
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });

        viewModel.application().observe(this, applicationEntry -> {
            // A null entry, once the watcher has loaded, means the package is no longer available,
            // so the screen is closed.
            if (applicationEntry == null) {
                // Boolean.TRUE.equals treats a null loading value as finished, so only an explicit
                // true keeps the screen open while the entry is null.
                if (!Boolean.TRUE.equals(ApplicationWatcher.getLoadingState().getValue())) {
                    finish();
                }
                return;
            }
            // The activity-disabled marker is always hidden here; only the application-level
            // marker follows isEnabled.
            _activityDisabledImageView.setVisibility(View.GONE);
            _applicationDisabledImageView.setVisibility(!applicationEntry.isEnabled() ? View.VISIBLE : View.GONE);
            _descriptionTextView.setText(applicationEntry.getComponentName());

            // When the entry yields no drawable, the launcher icon is shown instead.
            final Drawable icon = applicationEntry.getIcon(getPackageManager());

            if (icon != null) {
                _iconImageView.setImageDrawable(icon);

            }
            else {
                _iconImageView.setImageResource(LauncherIcons.ic_launcher);
            }
            _labelTextView.setText(applicationEntry.getLabel());
            _labelTextView.setTextColor(applicationEntry.getTextColor(this, true));
            // Enable and disable menu visibility depend on isEnabled, so the menu is rebuilt on
            // each entry change.
            supportInvalidateOptionsMenu();
        });

        // The observers above use viewPager, which LiveData calls only once the activity is
        // started, after this assignment.
        viewPager = findViewById(ViewIds.pager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new ApplicationDetailsPagerAdapter(getSupportFragmentManager()));

        final TabLayout slidingTabLayout = findViewById(ViewIds.sliding_tabs);
        slidingTabLayout.setupWithViewPager(viewPager);
        // selectPage currently does nothing, so this sets no page-specific state.
        selectPage(0);

        // Places each button's icon just before its text.
        _disableButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        _enableButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_application_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The home arrow simply finishes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        else if (id == ViewIds.action_clear_data) {
            confirmClearData();
            return true;
        }
        else if (id == ViewIds.action_disable || id == ViewIds.action_enable) {
            // Without a license only the feature-unavailable notice is shown; the same toggle also
            // runs from onRewardGranted.
            if (!LicenseChecker.isLicensed()) {
                showFeatureUnavailable(true);
            }
            else {
                final ApplicationEntry applicationEntry = viewModel.getApplication();

                if (applicationEntry == null) {
                    return true;
                }
                // Unlike clear data and uninstall, enabling or disabling the whole application
                // starts immediately without a confirmation dialog.
                ComponentOperationService.startOperation(this, new ComponentOperation(applicationEntry, applicationEntry.isEnabled() ? Operation.Disable : Operation.Enable));
            }
            return true;
        }
        else if (id == ViewIds.action_uninstall) {
            confirmUninstall();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Clear data and uninstall depend only on what the task factory supports; enable and
        // disable are mutually exclusive and both hidden while the entry is null.
        menu.findItem(ViewIds.action_clear_data).setVisible(ComponentOperationTaskFactory.canClearData());
        menu.findItem(ViewIds.action_enable).setVisible(viewModel.getApplication() != null && !viewModel.getApplication().isEnabled());
        menu.findItem(ViewIds.action_disable).setVisible(viewModel.getApplication() != null && viewModel.getApplication().isEnabled());
        menu.findItem(ViewIds.action_uninstall).setVisible(ComponentOperationTaskFactory.canUninstall());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restarts action mode if it was active when state was saved; a missing key counts as
        // false.
        if (BundleUtils.getBoolean(savedInstanceState, "com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED", false)) {
            startActionMode();
        }
        // The operation a restored confirmation dialog still waits on.
        pendingOperation = savedInstanceState.getParcelable("com.dalrimex.appmanager.extra.PENDING_OPERATION");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the entry on every resume, since the package may have changed while the screen
        // was in the background.
        viewModel.setApplication(ApplicationWatcher.getApplication(packageName));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // actionMode is non-null only between onCreateActionMode and onDestroyActionMode, so this
        // records whether the mode was open.
        outState.putBoolean("com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED", actionMode != null);
        outState.putParcelable("com.dalrimex.appmanager.extra.PENDING_OPERATION", pendingOperation);
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles dialog results.
     *
     * @param dialogFragment the BaseDialogFragment which displayed the dialog.
     * @param resultCode     the dialog result, such as {@link android.app.Dialog#BUTTON_POSITIVE} or
     *                       {@link android.app.Dialog#BUTTON_NEGATIVE}.
     */
    @Override
    public void onDialogResult(final BaseDialogFragment dialogFragment, final int resultCode) {
        final int dialogId = dialogFragment.getDialogId();

        // Ids 0 and 1 are the clear-data and uninstall confirmations; every other dialog goes to
        // the base class.
        if (dialogId == 0 || dialogId == 1) {
            if (resultCode == Dialog.BUTTON_POSITIVE) {
                ComponentOperationService.startOperation(this, pendingOperation);
            }
            // Cleared on any result, so cancelling drops the operation and a later dialog cannot
            // run it.
            pendingOperation = null;
        }
        else {
            super.onDialogResult(dialogFragment, resultCode);
        }
    }

    /**
     * Page change callback for the given position.
     *
     * @param position the page position.
     */
    @Override
    public void onPageSelected(final int position) {
        // Pager callback that only forwards to selectPage.
        selectPage(position);
    }

    /**
     * Updates the UI for the given page; there is nothing page-specific to update.
     *
     * @param position the new page position.
     */
    private void selectPage(final int position) {
    }

    /**
     * Required by the page-change listener interface; scrolling needs no handling.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    /**
     * Update the buttons' enabled state from the given fragment.
     *
     * @param componentListFragment the ComponentListFragment.
     */
    public void updateButtons(final ComponentListFragment componentListFragment) {
        // Refreshes the enabled state, text and icons together from the fragment's current
        // selection state.
        updateButtonsEnabled(componentListFragment);
        updateButtonText(componentListFragment);
        updateButtonIcons(componentListFragment);
    }

    /**
     * Disable is enabled only when the list has enabled entries and enable only when it has
     * disabled ones; with every component enabled, the enable button is greyed out.
     */
    public void updateButtonsEnabled(final ComponentListFragment componentListFragment) {
        _disableButton.setEnabled(componentListFragment.hasEnabledEntries());
        _enableButton.setEnabled(componentListFragment.hasDisabledEntries());
    }

    /**
     * Update the buttons' text from the given fragment.
     *
     * @param componentListFragment the ComponentListFragment.
     */
    public void updateButtonText(final ComponentListFragment componentListFragment) {
        // The fragment supplies string resource ids, so the labels can differ per tab or
        // selection.
        _disableButton.setText(componentListFragment.getDisableLabelRes());
        _enableButton.setText(componentListFragment.getEnableLabelRes());
    }

    /**
     * Update the buttons' icons from the given fragment.
     *
     * @param componentListFragment the ComponentListFragment.
     */
    public void updateButtonIcons(final ComponentListFragment componentListFragment) {
        // Icon resources also come from the fragment and are set again each time action mode
        // starts.
        _disableButton.setIconResource(componentListFragment.getDisableIconRes());
        _enableButton.setIconResource(componentListFragment.getEnableIconRes());
    }

    /**
     * The ApplicationDetailsPagerAdapter.
     */
    public class ApplicationDetailsPagerAdapter extends FragmentTabPagerAdapter {

        /**
         * The log tag.
         */
        private final String tag = ApplicationDetailsPagerAdapter.class.getSimpleName();

        /**
         * Initialize a new {@link ApplicationDetailsPagerAdapter}.
         *
         * @param fragmentManager the {@link FragmentManager}.
         */
        ApplicationDetailsPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Titles carry the component count; a null entry or null list shows 0, and an entry
            // with three activities gives the first tab a count of 3.
            switch (position) {
                case 0:
                    return StringResources.getFormattedString(ApplicationDetailsActivity.this, StringIds.activities,
                            (viewModel.getApplication() == null || viewModel.getApplication().getActivities() == null) ? 0 : viewModel.getApplication().getActivities().size());

                case 1:
                    return StringResources.getFormattedString(ApplicationDetailsActivity.this, StringIds.services,
                            (viewModel.getApplication() == null || viewModel.getApplication().getServices() == null) ? 0 : viewModel.getApplication().getServices().size());

                default:
                    // Only positions 0 and 1 exist, matching getCount.
                    throw new IndexOutOfBoundsException("Invalid 'position' specified");
            }
        }

        @Override
        public Fragment getItem(final int position) {
            // Logs each fragment creation at error level together with its position.
            Log.e(tag, "getItem - " + position);

            switch (position) {
                case 0:
                    // The order here must match getPageTitle: 0 lists activities, 1 lists
                    // services.
                    return ComponentListFragment.newInstance(ComponentType.Activity);

                case 1:
                    return ComponentListFragment.newInstance(ComponentType.Service);

                default:
                    throw new IndexOutOfBoundsException("Invalid 'position' specified");
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem and getPageTitle.
            return 2;
        }
    }

    /**
     * The ActionModeCallback.
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
            // Recorded so onSaveInstanceState can tell that action mode is open.
            ApplicationDetailsActivity.this.actionMode = actionMode;
            _actionModeButtons.setVisibility(View.VISIBLE);
            // Paging is locked so the fragment found by the current page stays the same for the
            // whole mode.
            viewPager.setPagingEnabled(false);
            getDetailsFragment().setActionMode(actionMode);
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // The mode has no menu items of its own; the buttons below the list do the work.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // Reverses each step of onCreateActionMode: clears the mode, hides the buttons,
            // unlocks paging and ends the fragment's mode.
            ApplicationDetailsActivity.this.actionMode = null;
            _actionModeButtons.setVisibility(View.GONE);
            viewPager.setPagingEnabled(true);
            getDetailsFragment().finishActionMode();
        }
    }
}
