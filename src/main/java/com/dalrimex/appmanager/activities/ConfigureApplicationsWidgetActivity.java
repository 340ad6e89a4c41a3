/*
 * Lets the user configure one home-screen app widget: its background colour, its title and the set
 * of application packages it lists. onCreate reads the stored WidgetSettings for the widget ID
 * into a ConfigureWidgetViewModel scoped to this activity, and PreviewFragment and
 * SettingsFragment obtain that same instance through requireActivity(). SettingsFragment pushes
 * colour and title edits into the view model, and PreviewFragment redraws from them. Every change
 * to the selected packages is written back to WidgetSettings by an observer registered in
 * onCreate, and SettingsFragment rebuilds its package list from it. The wallpaper behind the
 * preview loads only once external storage read permission is granted.
 */
package com.dalrimex.appmanager.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.base.BaseFragment;
import app.base.ContentFragment;
import app.base.SharedPreferencesOwner;
import app.logging.Logs;
import app.util.DisplayUtils;
import app.util.StringUtils;

import butterknife.ButterKnife;

import com.dalrimex.appmanager.config.WidgetSettings;
import com.dalrimex.appmanager.content.ApplicationWatcher;
import com.dalrimex.appmanager.dialogs.SelectApplicationsDialogFragment;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.PackageChange;
import com.dalrimex.appmanager.preference.ApplicationEntryPreference;
import com.dalrimex.appmanager.preference.ColorPickerPreference;
import com.dalrimex.appmanager.preference.WidgetPreferenceFragment;
import com.dalrimex.appmanager.resources.Color;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.WidgetHelper;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.ConfigureWidgetViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Hosts the settings and preview fragments. It receives the packages picked in
 * SelectApplicationsDialogFragment through onApplicationsSelected and is registered for
 * ApplicationWatcher package changes, which it ignores.
 */
public final class ConfigureApplicationsWidgetActivity extends SingleFragmentActivity<WidgetSettings> implements SelectApplicationsDialogFragment.Listener, ApplicationWatcher.ChangeListener {

    /**
     * The shared preferences used for widgets.
     */
    public WidgetSettings widgetSettings;

    /**
     * The {@link ConfigureWidgetViewModel} shared with the fragments.
     */
    public ConfigureWidgetViewModel viewModel;

    /**
     * Constructs an {@link Intent} that can be used for launching
     * {@link ConfigureApplicationsWidgetActivity} showing the settings for the specified widget.
     *
     * @param context       The {@link Context} to use.
     * @param appWidgetId   The widget ID associated with settings.
     * @return The {@link Intent} for the {@link ConfigureApplicationsWidgetActivity}.
     */
    public static Intent createIntent(final Context context, final int appWidgetId) {
        // The intent carries the configure action and the widget ID. The FROM_LAUNCHER extra is
        // set to false here, so a launcher-started configure intent can be told apart from one
        // built by this method.
        return new Intent(context, ConfigureApplicationsWidgetActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("com.dalrimex.appmanager.extra.FROM_LAUNCHER", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_configure_applications_widget;
    }

    @Override
    public ContentFragment createFragment() {
        final SettingsFragment fragment = new SettingsFragment();
        // The bundle holds just the widget ID, taken from the inherited appWidgetId field, so the
        // settings fragment knows which widget it edits.
        final Bundle arguments = new Bundle(1);
        arguments.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContainerId() {
        return ViewIds.primary_content;
    }

    /**
     * Callback method used when the Retry button is clicked to query for permission after
     * it has been previously denied.
     * @param view The clicked {@link View}.
     */
    public void onRetryPermissionClick(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Saves the specified selected applications to the pre-configured widget settings.
     * @param selectedApplications The selected applications.
     */
    public void saveSelectedApplications(final HashSet<String> selectedApplications) {
        // Called by the selectedApplications observer, so each setValue on that LiveData is
        // persisted under this widget's ID.
        widgetSettings.setSelectedApplications(appWidgetId, selectedApplications);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before the view model is seeded below, because every initial value is read
        // from it.
        widgetSettings = new WidgetSettings(this);

        // Construct the ViewModel.
        viewModel = new ViewModelProvider(this).get(ConfigureWidgetViewModel.class);

        // Seed the ViewModel with the stored widget settings.
        final HashSet<String> selectedApplications = widgetSettings.getSelectedApplications(appWidgetId);
        // Seeding happens before any fragment is attached, so the preview and the settings list
        // start from the stored values rather than from empty LiveData.
        viewModel.selectedApplications.setValue(selectedApplications);

        final int background = widgetSettings.getBackgroundColor(appWidgetId);
        viewModel.backgroundColor.setValue(background);

        final String title = widgetSettings.getTitle(appWidgetId);
        viewModel.title.setValue(title);

        viewModel.appWidgetId.setValue(appWidgetId);

        // Persist changes of the selected applications to the widget settings.
        viewModel.selectedApplications.observe(this, this::saveSelectedApplications);

        // If permission is missing this may start a permission request; the answer arrives in
        // onRequestPermissionsResult, which calls loadWallpaper again.
        loadWallpaper();

        // On recreation the FragmentManager restores the preview fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Configure the preview.
            final PreviewFragment previewFragment = new PreviewFragment();
            fragmentTransaction.replace(R.id.widget_preview, previewFragment);

            fragmentTransaction.commit();
        }

        // Observe application side changes from the ApplicationWatcher.
        new ApplicationWatcher.Lifecycle(this);
    }

    @Override
    public void onPause() {
        WidgetHelper.stopWatching(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        // Request code 1 is the one passed by loadWallpaper and onRetryPermissionClick.
        if (1 == requestCode) {
            // Every requested permission has to be granted.
            boolean hasPermission = grantResults.length >= 1;
            for (final int grantResult : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != grantResult) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                // The second call passes the permission check and loads the wallpaper.
                loadWallpaper();
            }
            else {
                Snackbar.make(findViewById(ViewIds.layout_root),
                        StringIds.error_external_storage_unavailable, Snackbar.LENGTH_SHORT).show();
            }
        }
        // Forwarded for every request code, so fragments and other handlers still see their own
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the wallpaper into the configuration preview.
     */
    @SuppressLint("MissingPermission")
    public final void loadWallpaper() {
        final boolean hasPermission = StringUtils.isEmpty(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!hasPermission) {
            // When the system says a rationale should be shown, an indefinite snackbar offers
            // Retry, which goes to onRetryPermissionClick. Otherwise the permission is requested
            // directly on API 23 and later.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The permission was denied before, offer to request it again
                final Snackbar snackbar = Snackbar.make(findViewById(ViewIds.layout_root),
                        R.string.error_storage_permission_required_to_display_wallpaper,
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(StringIds.retry, this::onRetryPermissionClick);
                snackbar.show();
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
        else {
            try {
                final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                // Any SecurityException from the wallpaper call is logged at INFO level, and the
                // preview then has no wallpaper background.
                final Drawable wallpaperDrawable = wallpaperManager.getFastDrawable();
                // PreviewFragment observes this value and sets it as the background of the widget
                // preview layout.
                viewModel.wallpaper.setValue(wallpaperDrawable);
            }
            catch (final SecurityException ex) {
                Logs.log(Log.INFO, "ConfigureApplicationsWidgetActivity", "Failed to get wallpaper", ex);
            }
        }
    }

    @Override
    public void onApplicationsSelected(final ArrayList<ApplicationEntry> applications) {
        // Check if anything new was selected and add to the current set.
        if (applications.size() > 0) {
            // Uses the return value of HashSet.add to spot new packages. Example: current {a, b}
            // and picked [b, c]: adding b returns false, adding c returns true, so the result is
            // {a, b, c} and an update is published. Picking only b and a would publish nothing.
            boolean needUpdate = false;
            final HashSet<String> selectedApplications = viewModel.getSelectedApplications();
            for(final ApplicationEntry applicationEntry : applications) {
                if (selectedApplications.add(applicationEntry.getPackageName())) {
                    needUpdate = true;
                }
            }
            // Update the value if something changed.
            if (needUpdate) {
                // This one setValue fans out to three observers: the settings save, the preview
                // count and the settings list rebuild.
                viewModel.selectedApplications.setValue(selectedApplications);
            }
        }
    }

    @Override
    public void onPackageChanged(final String packageName, final PackageChange packageChange) {}

    public String getLogTag() {
        return ConfigureApplicationsWidgetActivity.class.getSimpleName();
    }

    /**
     * Previews the widget configuration.
     */
    public static class PreviewFragment extends BaseFragment {

        /**
         * Bound View.
         */
        public View _widgetLayout;

        /**
         * Bound View.
         */
        public RelativeLayout _widgetLayoutRoot;

        /**
         * Bound View.
         */
        public ImageView _background;

        /**
         * Bound TextView.
         */
        public TextView _title;

        /**
         * Bound View.
         */
        public View _layoutUnlicensed;

        /**
         * Bound View.
         */
        public View _layoutLicensed;

        /**
         * Bound TextView.
         */
        public TextView _count;

        /**
         * Bound View.
         */
        public View _layoutToggleButton;

        /**
         * Bound View.
         */
        public View _layoutEnableDisableButtons;

        /**
         * The {@link ConfigureWidgetViewModel} shared with the {@link Activity}.
         */
        public ConfigureWidgetViewModel viewModel;

        /**
         * The current number of columns the widget is spanning.
         */
        public int columns = 2;

        /**
         * The current number of rows the widget is spanning.
         */
        public int rows = 1;

        /**
         * The current width of the widget.
         */
        public int width = columns * 70;

        /**
         * The current height of the widget.
         */
        public int height = rows * 70;

        public String getLogTag() {
            return PreviewFragment.class.getSimpleName();
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            // The observers below touch views bound in onCreateView. LiveData delivers to them
            // only once this fragment is started, which is after its view exists.
            super.onCreate(savedInstanceState);

            // Obtain view model from the parent activity
            viewModel = new ViewModelProvider(requireActivity()).get(ConfigureWidgetViewModel.class);

            viewModel.backgroundColor.observe(this, background -> {
                // Skips drawing while either size is zero or negative, because a bitmap cannot be
                // made at such a size.
                if (height > 0 && width > 0) {
                    // The widget_background shape is tinted with the chosen colour and rendered
                    // into a bitmap at the preview's computed width and height, so the preview
                    // shows the colour on the widget's real shape.
                    final GradientDrawable widgetBackground =
                            (GradientDrawable) getResources().getDrawable(R.drawable.widget_background);
                    widgetBackground.setColor(background);

                    final Bitmap bitmap = DisplayUtils.toBitmap(
                            requireContext(), widgetBackground, width, height);
                    _background.setImageBitmap(bitmap);
                }
            });

            // Shows the number of selected packages through the value_parenthesis format string,
            // treating a null set as 0.
            viewModel.selectedApplications.observe(this, selectedApplications -> _count.setText(
                    getResources().getString(
                            R.string.value_parenthesis,
                            String.valueOf(selectedApplications == null ? 0 : selectedApplications.size())
                    )
            ));

            viewModel.title.observe(this, title -> _title.setText(title));

            viewModel.wallpaper.observe(this, wallpaperDrawable -> _widgetLayout.setBackground(wallpaperDrawable));
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            // A null or zero widget ID skips measuring, leaving the field defaults of 2 columns by
            // 1 row, which is 140 by 70.
            final Integer appWidgetId = viewModel.appWidgetId.getValue();
            if ((appWidgetId != null ? appWidgetId : 0) != 0) {
                // Calculate number of columns and rows
                final AppWidgetManager appWidgetManager = WidgetHelper.getAppWidgetManager(requireContext());
                final Integer currentAppWidgetId = viewModel.appWidgetId.getValue();
                final Bundle options = appWidgetManager
                        .getAppWidgetOptions(currentAppWidgetId != null ? currentAppWidgetId : 0);

                // Obtain appropriate widget size and determine how many cells the widget is using
                int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                // The options bundle yields 0 for sizes the host has not reported, so any missing
                // dimension keeps the default size.
                final boolean validWidgetSize = minHeight > 0 && minWidth > 0;
                if (validWidgetSize) {
                    // Adding 30 before the integer division by 70 rounds up reported sizes within
                    // 30 of the next multiple. Example: width 110 gives 140 / 70 = 2 columns, and
                    // width 100 gives 130 / 70 = 1 column.
                    minWidth += 30;
                    columns = minWidth / 70;

                    minHeight += 30;
                    rows = (minHeight) / 70;

                    // A very small size still yields one cell. Example: width 1 gives 31 / 70 = 0,
                    // which is raised to 1 column.
                    if (columns < 1) {
                        columns = 1;
                    }

                    if (rows < 1) {
                        rows = 1;
                    }

                    // The preview is then snapped to whole multiples of 70. Example: 3 columns by
                    // 1 row gives 210 by 70.
                    height = rows * 70;
                    width = columns * 70;
                }
            }

            @SuppressLint("InflateParams") final View previewLayout =
                    inflater.inflate(R.layout.application_widget_small_preview, container, false);
            // Fills the underscore view fields from the inflated layout. Everything below, and
            // every observer, depends on this having run.
            ButterKnife.bind(this, previewLayout);

            // Always show the licensed layout.
            _layoutLicensed.setVisibility(View.VISIBLE);
            _layoutUnlicensed.setVisibility(View.GONE);

            if (0 < height && 0 < width) {
                // A compact widget shows only the toggle button.
                final boolean isCompact = WidgetHelper.isCompact(width);

                // The count and the enable/disable buttons take the opposite visibility to the
                // toggle button, so exactly one of these layouts shows.
                _count.setVisibility(isCompact ? View.GONE : View.VISIBLE);
                _layoutEnableDisableButtons.setVisibility(isCompact ? View.GONE : View.VISIBLE);
                _layoutToggleButton.setVisibility(isCompact ? View.VISIBLE : View.GONE);

                // Size the preview to the widget's width/height
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _widgetLayoutRoot.getLayoutParams();
                // width and height are kept in dp and are converted to pixels only here, when the
                // preview root's layout parameters are sized.
                params.height = DisplayUtils.dpToPx(requireContext(), height);
                params.width = DisplayUtils.dpToPx(requireContext(), width);
                _widgetLayoutRoot.setLayoutParams(params);
            }
            return previewLayout;
        }
    }

    /**
     * Configures the Applications Widget that was bound.
     */
    public static class SettingsFragment extends WidgetPreferenceFragment<WidgetSettings>
            implements Preference.OnPreferenceClickListener, SharedPreferencesOwner {

        /**
         * The logging tag for the {@link SettingsFragment}.
         */
        public static final String TAG = SettingsFragment.class.getSimpleName();

        /**
         * The key prefix for preference entries used to filter them out for removals.
         */
        public static final String APPLICATION_PREFERENCE_PREFIX = "applicationpreference_";

        /**
         * The {@link WidgetSettings} associated with the configured application widget.
         */
        public WidgetSettings _widgetSettings;

        /**
         * The {@link ConfigureWidgetViewModel} shared with the {@link Activity}.
         */
        public ConfigureWidgetViewModel _viewModel;

        /**
         * The {@link PreferenceCategory} that holds the list of applications.
         */
        public PreferenceCategory _applicationsPreferenceGroup;

        @Override
        public WidgetSettings getWidgetSettings() {
            return _widgetSettings;
        }

        @Override
        public String getLogTag() {
            return TAG;
        }

        @Override
        public String getSharedPreferencesName() {
            return "com.dalrimex.appmanager.settings.ApplicationsWidgetSettings";
        }

        /**
         * Updates the {@link PreferenceCategory} for the applications specified earlier.
         */
        private void updateApplicationsPreferenceGroup() {
            // Remove any applications prior to refresh
            synchronized(_applicationsPreferenceGroup) {
                // Removes the first child as many times as there were children, which empties the
                // group. The loop index only counts, so removing from the front never skips an
                // entry.
                for (int i = _applicationsPreferenceGroup.getPreferenceCount() - 1; i >= 0; i--) {
                    _applicationsPreferenceGroup.removePreference(_applicationsPreferenceGroup.getPreference(0));
                }
            }

            // Re-add any existing applications
            final HashSet<String> selectedApplications = _viewModel.getSelectedApplications();
            final ArrayList<ApplicationEntry> applications = new ArrayList<>(selectedApplications.size());
            final Context context = requireContext();
            final ArrayList<String> entriesToRemove = new ArrayList<>();
            // Each selected package is looked up in ApplicationWatcher. Packages it cannot
            // resolve, for example before its load finishes, go into a second list and are still
            // shown by package name.
            for (final String packageName : selectedApplications) {
                final ApplicationEntry applicationEntry =
                        ApplicationWatcher.getApplication(packageName);
                if (applicationEntry != null) {
                    applications.add(applicationEntry);
                } else {
                    entriesToRemove.add(packageName);
                }
            }

            // Resolved entries are sorted by ApplicationEntry's own ordering and unresolved names
            // alphabetically. Unresolved names are added after all resolved ones.
            Collections.sort(applications);
            Collections.sort(entriesToRemove);

            for (final ApplicationEntry applicationEntry : applications) {
                final ApplicationEntryPreference applicationEntryPreference = new ApplicationEntryPreference(context, applicationEntry);
                applicationEntryPreference.setKey(APPLICATION_PREFERENCE_PREFIX + applicationEntry.getPackageName());
                // The delete_widget layout supplies a delete control on each row. Clicks on it
                // reach onPreferenceWidgetClick through this listener.
                applicationEntryPreference.setOnWidgetClickListener(this);
                applicationEntryPreference.setWidgetLayoutResource(R.layout.delete_widget);
                _applicationsPreferenceGroup.addPreference(applicationEntryPreference);
            }

            for (final String packageName : entriesToRemove) {
                // This variant is built from the bare package name, because there is no
                // ApplicationEntry for it.
                final ApplicationEntryPreference applicationEntryPreference = new ApplicationEntryPreference(context, packageName);
                applicationEntryPreference.setKey(APPLICATION_PREFERENCE_PREFIX + packageName);
                applicationEntryPreference.setOnWidgetClickListener(this);
                applicationEntryPreference.setWidgetLayoutResource(R.layout.delete_widget);
                _applicationsPreferenceGroup.addPreference(applicationEntryPreference);
            }

            // The count in the category title includes the unresolved packages, so it matches the
            // preview count.
            _applicationsPreferenceGroup.setTitle(StringResources.getFormattedString(context, R.string.applications_count, selectedApplications.size()));
        }

        @Override
        public void createPreferences(final Bundle savedInstanceState, final String rootKey) {
            final PreferenceManager preferenceManager = getPreferenceManager();
            final Context context = preferenceManager.getContext();

            // The screen is built in code in this order: background colour, title, a divider, the
            // select-applications action, a second divider, then the package category.
            final PreferenceScreen rootPreferenceScreen = preferenceManager.createPreferenceScreen(context);

            final ColorPickerPreference backgroundColorPreference = new ColorPickerPreference(context, null);
            // Starts from the black_26 colour with alpha editing enabled, so a translucent
            // background can be chosen. Its key comes from getKey, which isPreferenceChangeValid
            // matches against.
            backgroundColorPreference.setDefaultValue(ContextCompat.getColor(context, Color.black_26));
            backgroundColorPreference.setKey(getKey("background_color"));
            backgroundColorPreference.setTitle(R.string.background_color);
            backgroundColorPreference.alphaEnabled = true;
            rootPreferenceScreen.addPreference(backgroundColorPreference);

            final EditTextPreference titlePreference = new EditTextPreference(context, null);
            // The localized enter_title text is the default, and the summary provider shows the
            // entered title under the preference.
            titlePreference.setDefaultValue(StringResources.getString(context, R.string.enter_title));
            titlePreference.setKey(getKey("title"));
            // Show the entered text as the summary.
            titlePreference.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
            titlePreference.setTitle(R.string.title);
            rootPreferenceScreen.addPreference(titlePreference);

            rootPreferenceScreen.addPreference(createDividerPreference(rootPreferenceScreen));

            final Preference selectApplicationsPreference = new Preference(context);
            // This key is not prefixed, so onPreferenceClick handles it and
            // onPreferenceWidgetClick ignores it.
            selectApplicationsPreference.setKey("applications");
            selectApplicationsPreference.setOnPreferenceClickListener(this);
            selectApplicationsPreference.setTitle(R.string.select_applications);
            rootPreferenceScreen.addPreference(selectApplicationsPreference);

            rootPreferenceScreen.addPreference(createDividerPreference(rootPreferenceScreen));

            // updateApplicationsPreferenceGroup works on this category, so it must be created
            // before any selection observer fires a rebuild.
            _applicationsPreferenceGroup = new PreferenceCategory(context, null);
            rootPreferenceScreen.addPreference(_applicationsPreferenceGroup);

            setPreferenceScreen(rootPreferenceScreen);
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A separate WidgetSettings instance from the activity's, returned by
            // getWidgetSettings.
            _widgetSettings = new WidgetSettings(requireContext());

            // Obtain view model from the parent activity
            _viewModel = new ViewModelProvider(requireActivity()).get(ConfigureWidgetViewModel.class);

            // Rebuilds the list on every published change, including the seeded value delivered
            // when the fragment starts.
            _viewModel.selectedApplications.observe(this, selectedApplications ->
                    updateApplicationsPreferenceGroup());

            // ApplicationWatcher loads its entries after the screen starts. Rebuilding once the
            // load ends shows saved packages by their labels rather than as unknown packages.
            ApplicationWatcher.getLoadingState().observe(this, loading -> {
                // FALSE.equals ignores both a true and a null loading state, so the list is
                // rebuilt only when loading is reported finished.
                if (Boolean.FALSE.equals(loading)) {
                    updateApplicationsPreferenceGroup();
                }
            });
        }

        @Override
        public boolean isPreferenceChangeValid(final Preference preference, final Object newValue) {
            final String prefKey = preference.getKey();

            final boolean result;

            // Colour and title edits go into the view model as they are accepted, so the preview
            // updates live. Returning true accepts the change; any other key is left to the
            // superclass.
            if (getKey("background_color").equals(prefKey)) {
                final int background = (Integer) newValue;
                _viewModel.backgroundColor.setValue(background);
                result = true;
            }
            else if (getKey("title").equals(prefKey)) {
                final String title = (String) newValue;
                _viewModel.title.setValue(title);
                result = true;
            } else {
                result = super.isPreferenceChangeValid(preference, newValue);
            }

            return result;
        }

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            final String prefKey = preference.getKey();
            // Preferences without a key are not handled, and false tells the framework the click
            // was not consumed.
            if (StringUtils.isEmpty(prefKey)) {
                return false;
            }
            else if ("applications".equals(prefKey)) {
                // The dialog's picks come back to the activity's onApplicationsSelected, which
                // merges them into the view model.
                showDialogFragment(new SelectApplicationsDialogFragment(), true);
            }
            else {
                return false;
            }
            return true;
        }

        @Override
        public boolean onPreferenceWidgetClick(final Preference preference) {
            final String prefKey = preference.getKey();
            if (StringUtils.isEmpty(prefKey)) {
                return false;
            }
            else if (prefKey.startsWith(APPLICATION_PREFERENCE_PREFIX)) {
                final HashSet<String> selectedApplications = _viewModel.getSelectedApplications();
                // Stripping the prefix from the key yields the package name. remove returns false
                // when the package is absent, which avoids publishing an unchanged set; otherwise
                // setValue persists the change and rebuilds this list.
                if (selectedApplications.remove(prefKey.replace(APPLICATION_PREFERENCE_PREFIX, ""))) {
                    _viewModel.selectedApplications.setValue(selectedApplications);
                }
            }

            return false;
        }
    }
}
