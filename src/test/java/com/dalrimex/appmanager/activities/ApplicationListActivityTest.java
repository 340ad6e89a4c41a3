/*
 * Exercises the main application list against the five fixture packages. It covers the list and
 * its updates from package broadcasts, the name and dialog filters, selection with its action
 * mode, the licence gate on disable, clear data and uninstall after confirmation, export and
 * import of a selection as JSON, the storage permission in the file picker, and opening details
 * from a row. rows joins the adapter's labels in order. click and answer drive views and the
 * dialog tagged dialog_fragment, then settle. select toggles adapter rows by position.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApplicationListActivityTest {

    private ApplicationListActivity activity;

    @Before
    public void setUp() {
        Device.install();
        activity = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        Device.settle();
    }

    private String rows() {
        // Labels are joined with commas in adapter order, so one string checks both the contents
        // and the sort. An empty list gives an empty string.
        return activity.applicationAdapter.getItems().stream().map(ApplicationEntry::getLabel).collect(Collectors.joining(","));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Device.settle();
    }

    private BaseDialogFragment dialog() {
        return (BaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
    }

    /** Taps the given item of the shown list dialog, or its button. */
    private void answer(int itemOrButton) {
        AlertDialog dialog = (AlertDialog) ((DialogFragment) dialog()).getDialog();
        // AlertDialog button constants are negative, while list positions are zero or more, so the
        // sign tells which was meant. For example, BUTTON_POSITIVE is -1, and 1 is the second list
        // item.
        if (itemOrButton < 0) {
            dialog.getButton(itemOrButton).performClick();
        }
        else {
            ListView list = dialog.getListView();
            list.performItemClick(list.getChildAt(itemOrButton), itemOrButton, list.getItemIdAtPosition(itemOrButton));
        }
        Device.settle();
    }

    private void select(int... positions) {
        for (int position : positions) {
            // Toggling goes through the adapter and skips touch handling. Passing a position that
            // is already selected would deselect it.
            activity.applicationAdapter.toggle(activity.applicationAdapter.getItem(position));
        }
        Device.settle();
    }

    @Test
    public void listsTheInstalledApplicationsAndFollowsInstalls() {
        assertEquals("Home,Music,Notes,Settings,Weather", rows());
        // The title counts the rows: the five fixture packages Home, Music, Notes, Settings and
        // Weather.
        assertEquals("5 applications", activity.getSupportActionBar().getTitle());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.camera";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/camera.apk";
        info.signatures = new android.content.pm.Signature[] { Device.USER };
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The test sends the ADDED broadcast itself after installing, then waits, because the list
        // updates later. The new package has no label set, so the await matches it by its package
        // name.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.camera")));
        Device.await(() -> rows().contains("com.example.camera"));
    }

    @Test
    public void filtersByNameAndByDialogsAndClears() {
        ((TextView) activity.findViewById(ViewIds.text_name)).setText("no");
        assertEquals("Notes", rows());
        click(ViewIds.button_clear_name);
        assertEquals(5, activity.applicationAdapter.getItemCount());
        click(ViewIds.layout_state);
        // Item 1 of the state dialog is Disabled. That leaves only Weather, and the state row then
        // shows the word Disabled.
        answer(1);
        assertEquals("Weather", rows());
        assertEquals("Disabled", ((TextView) activity.findViewById(ViewIds.textview_state)).getText().toString());
        click(ViewIds.layout_type);
        // Adding a type filter on top of the state filter leaves no rows, so the empty text shows.
        answer(1);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.textview_empty).getVisibility());
        // Clearing brings back all five rows, so it resets both dialog filters.
        click(ViewIds.button_clear_filter);
        assertEquals(5, activity.applicationAdapter.getItemCount());
        shadowOf(activity).clickMenuItem(ViewIds.action_toggle_filter);
        assertEquals(View.GONE, activity.findViewById(ViewIds.layout_filter_parent).getVisibility());
    }

    @Test
    public void selectionOpensActionModeAndSelectAllCountsEveryRow() {
        // In the sorted list, positions 1 and 2 are Music and Notes. The action mode title counts
        // the selected rows.
        select(1, 2);
        assertEquals("2", activity.actionMode.getTitle());
        assertTrue(activity.findViewById(ViewIds.button_disable).isEnabled());
        assertFalse(activity.findViewById(ViewIds.button_enable).isEnabled());
        // Select all is triggered straight through the action mode menu, and the title then counts
        // all five rows.
        activity.actionMode.getMenu().performIdentifierAction(ViewIds.action_select_all, 0);
        Device.settle();
        assertEquals("5", activity.actionMode.getTitle());
        // A selected application that goes away leaves the selection too.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.notes");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        Device.await(() -> !rows().contains("Notes"));
        // Both the adapter's selected items and the selection tracker drop the removed package,
        // leaving four.
        assertEquals(4, activity.applicationAdapter.getSelectedItems().size());
        assertEquals(4, activity.applicationAdapter.getTracker().getSelection().size());
    }

    @Test
    public void unlicensedDisableWaitsForTheVideoAndRunsOnce() throws Exception {
        select(1, 2);
        click(ViewIds.button_disable);
        // Dialog 3 is the licence prompt. Its neutral answer runs the disable for both selected
        // packages, which counts as two completed operations.
        assertEquals(3, dialog().getDialogId());
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(activity.getPackageManager().getApplicationInfo("com.example.notes", 0).enabled);
        assertEquals(2, Device.getCompletedOperations());
        // A later reward callback must not run the operations a second time, so the count stays at
        // two.
        activity.onRewardGranted();
        Device.settle();
        assertEquals(2, Device.getCompletedOperations());
    }

    @Test
    public void clearDataAndUninstallRunAfterTheirConfirmation() throws Exception {
        // Music is row 1. Whether this data file still exists shows whether clear data ran.
        File data = Device.writeData("com.example.music", "cache.bin");
        select(1);
        click(ViewIds.button_clear_data);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(data.exists());
        click(ViewIds.button_clear_data);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(data.exists());
        // Position 2 is Notes, the package that the await then expects to be gone.
        select(2);
        click(ViewIds.button_uninstall);
        answer(AlertDialog.BUTTON_POSITIVE);
        Device.await(() -> !rows().contains("Notes"));
    }

    @Test
    public void exportWritesTheSelectedPackagesAndImportSelectsThem() throws Exception {
        select(1, 4);
        click(ViewIds.button_export);
        TextView name = ((DialogFragment) dialog()).getDialog().findViewById(ViewIds.edittext_filename);
        // The hint of the filename field holds the default name. Accepting with the field left
        // empty writes that name plus .json into the export directory.
        String hint = name.getHint().toString();
        answer(AlertDialog.BUTTON_POSITIVE);
        File file = new File(ApplicationListActivity.getExportDirectory(), hint + ".json");
        // The JSON lists the package names of the selection, Music then Weather.
        assertEquals("{\"packages\":[\"com.example.music\",\"com.example.weather\"]}", Files.readString(file.toPath()));
        // Exporting ends the action mode.
        assertNull(activity.actionMode);
        shadowOf(activity).clickMenuItem(ViewIds.action_import);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result carries the chosen file's path in the FILE extra. Importing then
        // selects the packages listed in that file. The labels are sorted, so the check does not
        // depend on selection order.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            new Intent().putExtra("com.dalrimex.appmanager.extra.FILE", file.getAbsolutePath()));
        Device.settle();
        assertEquals("Music,Weather", activity.applicationAdapter.getSelectedItems().stream()
            .map(ApplicationEntry::getLabel).sorted().collect(Collectors.joining(",")));
    }

    @Test
    public void importPickerListsItsFolderOnlyOnceStorageAccessIsGranted() {
        shadowOf(Device.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class).setup().get();
        // With storage denied, the picker asks for the permission and shows no file list fragment
        // yet.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(picker.getSupportFragmentManager().findFragmentById(ViewIds.primary_content));
        shadowOf(Device.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is made in the shadow first. The result is then delivered by hand with request
        // code 1.
        picker.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
            new int[] { PackageManager.PERMISSION_GRANTED });
        Device.settle();
        // After the grant, the export directory exists and the picker shows its single fragment
        // instead of finishing.
        assertTrue(ApplicationListActivity.getExportDirectory().isDirectory());
        assertEquals(1, picker.getSupportFragmentManager().getFragments().size());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void rowOpensItsDetails() {
        // Position 1 is Music, whose package name must arrive in the ID extra of the details
        // intent. The second argument is passed as 0.
        activity.onEvent(1, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("com.example.music", details.getStringExtra("com.dalrimex.appmanager.extra.ID"));
    }

}
