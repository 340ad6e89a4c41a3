/*
 * Seeds the history with two operations run through ComponentOperationService, then waits until
 * both rows are laid out. The tests check the newest-first order and opening details, and the long
 * press that replays an entry's reverse after confirmation. They also check swipe to delete with
 * undo, clearing the history, and that backup and restore stop at the licence message. Helpers
 * read a row's label, the dialog tagged dialog_fragment and an application's enabled state.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.services.ComponentOperationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * The Library activity of the Music fixture. It is used in the seeded operation and in the
     * package manager check after the replay.
     */
    private static final ComponentName LIBRARY = new ComponentName("com.example.music", "com.example.music.Library");

    private HistoryActivity activity;

    private RecyclerView list;

    /**
     * Enables Music's hidden Library activity, then disables Notes, through the service, and opens
     * the history.
     */
    @Before
    public void setUp() {
        Device.install();
        Device.grantAdmin();
        ComponentOperationService.startOperations(Device.app(), new ArrayList<>(Arrays.asList(
            new ComponentOperation(ComponentType.Activity, "Library", LIBRARY.getClassName(), Operation.Enable, "com.example.music"),
            new ComponentOperation(ComponentType.Application, "Notes", null, Operation.Disable, "com.example.notes"))));
        Device.settle();
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        // Rows appear only after the history loads, so the child count is awaited rather than
        // asserted.
        Device.await(() -> list.getChildCount() == 2);
    }

    private String row(int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.textview_label)).getText().toString();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_fragment")).getDialog();
    }

    private boolean enabled(String packageName) {
        // Any state other than explicitly disabled counts as enabled, including the default state.
        return Device.app().getPackageManager().getApplicationEnabledSetting(packageName)
            != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    @Test
    public void listsOperationsNewestFirstAndOpensDetails() {
        // Notes was disabled second, so it heads the list.
        assertEquals("Disable Notes", row(0));
        assertEquals("Enable Library", row(1));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.notes", next.getStringExtra("com.dalrimex.appmanager.extra.ID"));
    }

    @Test
    public void longPressReplaysTheReverseAfterConfirmationAndGatesApplications() {
        list.getChildAt(1).performLongClick();
        Device.settle();
        // Row 1 is Enable Library. The confirmation proposes its reverse and names the full class
        // name.
        assertEquals("Disable com.example.music.Library?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The replay is recorded as a third history entry, at the top of the list.
        Device.await(() -> list.getChildCount() == 3);
        assertEquals("Disable Library", row(0));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            Device.app().getPackageManager().getComponentEnabledSetting(LIBRARY));

        // Enabling a whole application again needs the licence: the video carries it out once.
        list.getChildAt(1).performLongClick();
        Device.settle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle();
        assertFalse(enabled("com.example.notes"));
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Device.await(() -> enabled("com.example.notes"));
    }

    @Test
    public void swipeDeletesARowUndoRestoresItAndClearEmptiesTheList() {
        // The swipe callback is called directly on row 0, which is Disable Notes.
        activity.new SwipeToDeleteCallback().onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.LEFT);
        Device.await(() -> list.getChildCount() == 1);
        assertEquals("Enable Library", row(0));
        // The snackbar's action view is found by the Material library's id.
        View undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Undo", ((TextView) undo).getText().toString());
        undo.performClick();
        // Undo puts the row back in its place at the top.
        Device.await(() -> list.getChildCount() == 2);
        assertEquals("Disable Notes", row(0));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_clear_history));
        // Clearing hides the list and shows the empty text.
        Device.await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textview_empty).getVisibility());
    }

    @Test
    public void backupAndRestoreStopAtTheLicenceCheck() {
        for (int item : new int[] { R.id.menu_backup, R.id.menu_restore }) {
            activity.onOptionsItemSelected(new RoboMenuItem(item));
            Device.settle();
            // Each of the two menu items shows the feature unavailable message. The final check
            // confirms that neither starts an activity.
            assertEquals(activity.getString(R.string.feature_unavailable),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
            dialog().dismiss();
            Device.settle();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
