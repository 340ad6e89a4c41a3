/*
 * Shows the installed applications as a selectable list, filtered by name, icon, state and type.
 * It turns a selection into enable, disable, clear-data or uninstall operations, or into a JSON
 * export, and an import selects the packages that a file names. The list comes from
 * ApplicationWatcher through the view model and is reloaded when loading ends or a package
 * changes. Selecting items starts an action mode, and ending that mode clears the selection.
 * Dialog ids link each dialog to its result: 0 and 1 confirm clearing data and uninstalling, 2
 * asks for the export name, and 4 to 6 pick the filters.
 */
package com.dalrimex.appmanager.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.json.JsonUtils;
import app.listener.ValueListener;
import app.logging.Logs;
import app.util.PermissionUtils;

import com.dalrimex.appmanager.adapters.ComponentEntryRecyclerViewAdapter;
import com.dalrimex.appmanager.content.ApplicationWatcher;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.FilenameDialogFragment;
import com.dalrimex.appmanager.dialogs.IdentifiableListDialogFragment;
import com.dalrimex.appmanager.dialogs.MessageDialogFragment;
import com.dalrimex.appmanager.license.LicenseChecker;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.ApplicationIcon;
import com.dalrimex.appmanager.models.ApplicationState;
import com.dalrimex.appmanager.models.ApplicationType;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.ExportData;
import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.models.PackageChange;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.MenuIds;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.services.ComponentOperationService;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.ApplicationListViewModel;
import com.dalrimex.models.Identifiable;
import com.dalrimex.widgets.EmptyRecyclerView;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists the installed applications with their filters, and runs operations on, exports and imports
 * a selection of them.
 */
public class ApplicationListActivity extends ComponentOperationActivity
    implements ApplicationWatcher.ChangeListener, View.OnClickListener, ValueListener,
    FilenameDialogFragment.OnFilenameSelectedListener {

    /**
     * Used both as the log tag and as the selection tracker's id in initTracker.
     */
    private static final String TAG = "ApplicationListActivity";

    /**
     * Request code for FilePickerActivity; onActivityResult imports only results that carry this
     * code.
     */
    private static final int REQUEST_IMPORT = 10;

    /**
     * Request code matched in onRequestPermissionsResult to resume an export that waits for the
     * storage permission.
     */
    private static final int REQUEST_EXPORT_PERMISSION = 11;

    /**
     * One callback is reused for every action mode; it sets actionMode when a mode starts and
     * clears it when the mode ends.
     */
    private final ActionModeCallback actionModeCallback = new ActionModeCallback();

    /**
     * Holds the application list and the three filters; the observers registered in onCreate push
     * its changes into the views.
     */
    ApplicationListViewModel viewModel;

    /**
     * Operations held back by the licence check until a rewarded video is watched.
     */
    private ArrayList<ComponentOperation> pendingOperations;

    /**
     * Name chosen for an export that waits for the storage permission.
     */
    private String pendingExportName;

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode, so every finish call
     * checks it first.
     */
    ActionMode actionMode;

    /**
     * Its selected items are the input of every batch action: the operations, the export and the
     * enabling of the action buttons.
     */
    ComponentEntryRecyclerViewAdapter<ApplicationEntry> applicationAdapter;

    /**
     * Taken from the adapter after initTracker; its keys come from applicationAdapter.getItemKey.
     */
    SelectionTracker<Long> selectionTracker;

    /**
     * Nothing in this class assigns these view fields; onCreate reads _emptyTextView and
     * _nameEditText, so they must already be set when it reaches those lines.
     */
    View _actionModeButtons;

    View _clearNameButton;

    View _filterLayout;

    View _filterParent;

    /**
     * The disable, enable and export buttons are switched on and off by updateSelectionViews.
     */
    MaterialButton _disableButton;

    MaterialButton _enableButton;

    MaterialButton _exportButton;

    TextView _emptyTextView;

    /**
     * These three labels show the current filter values, set by the observers in onCreate.
     */
    TextView _iconsTextView;

    TextView _stateTextView;

    TextView _typeTextView;

    EditText _nameEditText;

    /**
     * Starts the {@link ApplicationListActivity}.
     *
     * @param activity Activity used to start the {@link ApplicationListActivity}.
     */
    public static void start(final android.app.Activity activity) {
        // Uses the given activity as the context, so the new screen opens on top of that
        // activity's task.
        activity.startActivity(new Intent(activity, ApplicationListActivity.class));
    }

    /**
     * @return The folder exports are written to, the one {@link FilePickerActivity} opens.
     */
    public static File getExportDirectory() {
        // The export writes into this folder and creates it when it is missing.
        return new File(Environment.getExternalStorageDirectory(), "DALRIMEX App Manager/");
    }

    @Override
    public void onPackageChanged(final String packageName, final PackageChange change) {
        // Any change reloads the whole list, whatever the package or the kind of change.
        refreshApplications();
    }

    private void refreshApplications() {
        // Copies the watcher's applications into a new list for the view model; the observer in
        // onCreate then refreshes the adapter and the title.
        viewModel.setApplications(new ArrayList<>(ApplicationWatcher.getApplications()));
    }

    @Override
    protected void onRewardGranted() {
        // The operations held back by the licence check run once.
        if (pendingOperations != null) {
            // The held operations run at most once, because the field is cleared right after they
            // run; a grant with nothing pending does nothing.
            runOperations(pendingOperations);
            pendingOperations = null;
        }
    }

    @Override
    public void onEvent(final int position, final long id) {
        // Maps the adapter position to its entry; a position without an entry opens nothing.
        final ApplicationEntry entry = applicationAdapter.getItem(position);
        if (entry != null) {
            ApplicationDetailsActivity.start(this, entry.getPackageName());
        }
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Clearing the name leaves the other filters as they are, while clearing the filter also
        // resets the view model's filters.
        if (id == ViewIds.button_clear_name) {
            _nameEditText.setText("");
        }
        else if (id == ViewIds.button_clear_filter) {
            _nameEditText.setText("");
            viewModel.resetFilter();
        }
        else if (id == ViewIds.layout_icons) {
            // The current filter's id is passed as the preselected item, and onItemSelected maps
            // the dialog ids back to the filter they set.
            showFilterDialog(4, viewModel.getIconFilter(), StringIds.icons, ApplicationIcon.values());
        }
        else if (id == ViewIds.layout_state) {
            showFilterDialog(5, viewModel.getStateFilter(), StringIds.state, ApplicationState.values());
        }
        else if (id == ViewIds.layout_type) {
            showFilterDialog(6, viewModel.getTypeFilter(), StringIds.type, ApplicationType.values());
        }
        else if (id == ViewIds.button_disable || id == ViewIds.button_enable) {
            // For example, pressing disable with one enabled and one disabled entry selected gives
            // one Disable operation, because only the enabled entry matches isEnabled() == true.
            final boolean disable = id == ViewIds.button_disable;
            final ArrayList<ComponentOperation> operations = new ArrayList<>();
            for (final ApplicationEntry entry : applicationAdapter.getSelectedItems()) {
                // Only entries whose state changes become operations.
                if (entry.isEnabled() == disable) {
                    operations.add(new ComponentOperation(entry, disable ? Operation.Disable : Operation.Enable));
                }
            }
            // With nothing to change, the method returns before runOperations, so the action mode
            // stays open.
            if (operations.isEmpty()) {
                return;
            }
            // Enabling and disabling whole applications needs the licence, as on the details screen.
            if (!LicenseChecker.isLicensed()) {
                // Replaces any list held back earlier, so only the latest request runs after the
                // reward.
                pendingOperations = operations;
                showFeatureUnavailable(true);
            }
            else {
                runOperations(operations);
            }
        }
        else if (id == ViewIds.button_clear_data) {
            // The count only fills the confirmation text; the operations are built in
            // onDialogResult after the positive button.
            final int count = applicationAdapter.getSelectedItems().size();
            showDialogFragment(MessageDialogFragment.newInstance(0,
                StringResources.getFormattedString(this, StringIds.confirm_clear_data_multiple, count), null,
                StringResources.getString(this, StringIds.clear_data), null,
                StringResources.getString(this, android.R.string.cancel), true), true);
        }
        else if (id == ViewIds.button_uninstall) {
            final int count = applicationAdapter.getSelectedItems().size();
            showDialogFragment(MessageDialogFragment.newInstance(1,
                StringResources.getFormattedString(this, StringIds.confirm_uninstall_multiple, count), null,
                StringResources.getString(this, StringIds.uninstall), null,
                StringResources.getString(this, android.R.string.cancel), true), true);
        }
        else if (id == ViewIds.button_export) {
            confirmExport();
        }
    }

    private void showFilterDialog(final int dialogId, final Identifiable selected, final int titleRes,
                                  final Identifiable... values) {
        // Calls getId on the selected value, so the view model's filter values must not be null
        // here.
        showDialogFragment(IdentifiableListDialogFragment.newInstance(dialogId, selected.getId(),
            StringResources.getString(this, titleRes), values), true);
    }

    /**
     * Runs the given operation on every selected application and ends the selection.
     */
    private void runSelected(final Operation operation) {
        // Unlike enable and disable, every selected entry becomes an operation, with no state
        // check and no licence check.
        final ArrayList<ComponentOperation> operations = new ArrayList<>();
        for (final ApplicationEntry entry : applicationAdapter.getSelectedItems()) {
            operations.add(new ComponentOperation(entry, operation));
        }
        runOperations(operations);
    }

    private void runOperations(final ArrayList<ComponentOperation> operations) {
        // An empty list starts no service, but the action mode still ends.
        if (!operations.isEmpty()) {
            ComponentOperationService.startOperations(this, operations);
        }
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void confirmExport() {
        // Without a selection the user gets a hint and no name dialog opens.
        if (!selectionTracker.hasSelection()) {
            Toast.makeText(this, StringResources.getString(this, StringIds.select_applications_to_export),
                Toast.LENGTH_LONG).show();
            return;
        }
        // Dialog id 2; the chosen name arrives in onFilenameSelected.
        showDialogFragment(FilenameDialogFragment.newInstance(2), true);
    }

    @Override
    public void onFilenameSelected(final BaseDialogFragment dialogFragment, final String filename) {
        if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The name is kept until the permission result arrives; onRequestPermissionsResult
            // exports with it or drops it.
            pendingExportName = filename;
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_EXPORT_PERMISSION);
            return;
        }
        export(filename);
    }

    /**
     * Writes the package names of the selection as JSON to the export folder.
     */
    private void export(final String filename) {
        // hideLoading at the end is reached on both success and failure, because the catch block
        // does not return.
        showLoading(StringResources.getString(this, StringIds.exporting_packages));
        final File directory = getExportDirectory();
        // ".json" is appended unless the name already ends with it: "backup" becomes
        // "backup.json", "a.json" stays as it is, and "A.JSON" becomes "A.JSON.json".
        final File file = new File(directory, filename.endsWith(".json") ? filename : filename + ".json");
        try {
            // The folder is created only when missing; a failed mkdirs becomes an IOException, so
            // the user sees the same error as for a failed write.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Unable to create " + directory);
            }
            // try-with-resources closes the writer even when toJson throws.
            try (Writer writer = new FileWriter(file)) {
                JsonUtils.toJson(new ExportData(applicationAdapter.getSelectedItems()), writer);
            }
            // The toast shows the written path; the action mode ends only on success, so a failed
            // export keeps the selection.
            Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        catch (IOException e) {
            Logs.log(Log.WARN, TAG, "Unable to export to " + file, e);
            Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
        }
        hideLoading();
    }

    /**
     * Selects every listed application named in the given export file.
     */
    private void importFile(final String path) {
        final ExportData data;
        // RuntimeException is caught as well, so unparsable content gives the same message as an
        // unreadable file.
        try (Reader reader = new FileReader(path)) {
            data = JsonUtils.fromJson(reader, ExportData.class);
        }
        catch (IOException | RuntimeException e) {
            Logs.log(Log.WARN, TAG, "Unable to import " + path, e);
            Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        // A file that parses to null selects nothing.
        if (data == null) {
            return;
        }
        // The set gives fast lookups and drops duplicate names; names that are not in the current
        // list are ignored, and existing selections are only added to, never removed.
        final HashSet<String> packages = new HashSet<>(data.packages);
        for (final ApplicationEntry entry : applicationAdapter.getItems()) {
            if (packages.contains(entry.getPackageName()) && !selectionTracker.isSelected(applicationAdapter.getItemKey(entry))) {
                selectionTracker.select(applicationAdapter.getItemKey(entry));
            }
        }
    }

    void startSelectionActionMode() {
        // The callback stores the mode in actionMode, shows the action buttons and updates the
        // title and buttons.
        startSupportActionMode(actionModeCallback);
    }

    void updateActionMode() {
        if (actionMode != null) {
            // The title is just the number of selected items, such as "3".
            actionMode.setTitle(String.valueOf(applicationAdapter.getSelectedItems().size()));
        }
    }

    /**
     * For example, a selection of only disabled entries enables the enable and export buttons but
     * leaves disable off; an empty selection turns all three off.
     */
    void updateSelectionViews() {
        boolean hasEnabled = false;
        boolean hasDisabled = false;
        for (final ApplicationEntry entry : applicationAdapter.getSelectedItems()) {
            hasEnabled |= entry.isEnabled();
            hasDisabled |= !entry.isEnabled();
        }
        _disableButton.setEnabled(hasEnabled);
        _enableButton.setEnabled(hasDisabled);
        _exportButton.setEnabled(hasEnabled || hasDisabled);
    }

    private void updateTitle(final int count) {
        // Takes the count of the listed applications, set each time the view model's list changes.
        setActionBarTitle(StringResources.getFormattedString(this, StringIds.application_list_count, count));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_application_list);
        setDisplayHomeAsUpEnabled(false);

        // ViewModelProviders keeps one view model per activity, so the list and the filters
        // survive recreation.
        viewModel = ViewModelProviders.of(this).get(ApplicationListViewModel.class);

        applicationAdapter = new ComponentEntryRecyclerViewAdapter<>();
        applicationAdapter.setSelectionListener(this);
        // The adapter must be set on the recycler view before initTracker, and the tracker must be
        // stored before the observer is added.
        final EmptyRecyclerView recyclerView = findViewById(ViewIds.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(applicationAdapter);
        recyclerView.setEmptyView(_emptyTextView);
        applicationAdapter.initTracker(TAG, recyclerView);
        selectionTracker = applicationAdapter.getTracker();
        selectionTracker.addObserver(new ApplicationListObserver(this));

        // Each new list replaces the adapter's entries and updates the title count.
        viewModel.applications().observe(this, applications -> {
            applicationAdapter.setEntries(applications);
            updateTitle(applications.size());
        });
        viewModel.iconFilter().observe(this, icon -> _iconsTextView.setText(icon.getString(this)));
        viewModel.stateFilter().observe(this, state -> _stateTextView.setText(state.getString(this)));
        viewModel.typeFilter().observe(this, type -> _typeTextView.setText(type.getString(this)));
        // Typing in the name field goes to SearchTextWatcher, which is given the activity.
        _nameEditText.addTextChangedListener(new SearchTextWatcher(this));

        // While the watcher loads, a loading message is shown; when loading ends, the list is
        // reloaded from it.
        ApplicationWatcher.getLoadingState().observe(this, loading -> {
            if (loading) {
                showLoading(StringResources.getString(this, StringIds.loading_applications));
            }
            else {
                hideLoading();
                refreshApplications();
            }
        });
        // Constructed with the activity and not kept in a field.
        new ApplicationWatcher.Lifecycle(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_application_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Checking the licence and upgrading are offered only while the app is not licensed.
        menu.setGroupVisible(ViewIds.menu_group_unlicensed, !LicenseChecker.isLicensed());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == ViewIds.action_toggle_filter) {
            // Toggles the filter area between VISIBLE and GONE.
            _filterParent.setVisibility(_filterParent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        else if (id == ViewIds.action_export) {
            confirmExport();
            return true;
        }
        else if (id == ViewIds.action_import) {
            // The chosen file comes back in onActivityResult under REQUEST_IMPORT.
            FilePickerActivity.launch(this, REQUEST_IMPORT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Imports only for this request code, an OK result and non-null data; the path is read
        // from the picker's file extra.
        if (requestCode == REQUEST_IMPORT && resultCode == RESULT_OK && data != null) {
            importFile(data.getStringExtra("com.dalrimex.appmanager.extra.FILE"));
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXPORT_PERMISSION) {
            // Exports only when the permission was granted and a name is waiting; the name is
            // cleared in either case, so a later result cannot reuse it.
            if (PermissionUtils.verifyGrantResults(grantResults) && pendingExportName != null) {
                export(pendingExportName);
            }
            else {
                Toast.makeText(this, StringResources.getString(this, StringIds.permission_denied), Toast.LENGTH_LONG).show();
            }
            pendingExportName = null;
        }
    }

    @Override
    public void onItemSelected(final BaseDialogFragment dialogFragment, final Identifiable selectedItem) {
        // Dialog ids 4 to 6 are the filter pickers opened in onClick; any other id goes to the
        // superclass.
        switch (dialogFragment.getDialogId()) {
            case 4:
                viewModel.setIconFilter((ApplicationIcon) selectedItem);
                break;
            case 5:
                viewModel.setStateFilter((ApplicationState) selectedItem);
                break;
            case 6:
                viewModel.setTypeFilter((ApplicationType) selectedItem);
                break;
            default:
                super.onItemSelected(dialogFragment, selectedItem);
                break;
        }
    }

    @Override
    public void onDialogResult(final BaseDialogFragment dialogFragment, final int resultCode) {
        final int dialogId = dialogFragment.getDialogId();
        // Ids 0 and 1 confirm clearing data and uninstalling the selection.
        if (dialogId == 0 || dialogId == 1) {
            // Only the positive button acts: id 0 clears data and id 1 uninstalls every selected
            // application.
            if (resultCode == Dialog.BUTTON_POSITIVE) {
                runSelected(dialogId == 0 ? Operation.ClearData : Operation.Uninstall);
            }
        }
        else {
            super.onDialogResult(dialogFragment, resultCode);
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            // Stored so the rest of the activity can finish the mode and update its title.
            actionMode = mode;
            mode.getMenuInflater().inflate(MenuIds.menu_application_list_action_mode, menu);
            _actionModeButtons.setVisibility(View.VISIBLE);
            updateActionMode();
            updateSelectionViews();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Returning false leaves the menu as it was inflated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // Select all adds every listed entry; keys that are already selected are skipped.
            if (item.getItemId() == ViewIds.action_select_all) {
                for (final ApplicationEntry entry : applicationAdapter.getItems()) {
                    final long key = applicationAdapter.getItemKey(entry);
                    if (!selectionTracker.isSelected(key)) {
                        selectionTracker.select(key);
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // Clearing the selection here means every path that finishes the action mode also
            // empties the selection.
            actionMode = null;
            _actionModeButtons.setVisibility(View.GONE);
            applicationAdapter.clearSelection();
        }
    }
}
