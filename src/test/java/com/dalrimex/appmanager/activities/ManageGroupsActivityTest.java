/*
 * Robolectric tests of the group list screen. setUp adds two groups through the add button and the
 * name dialog, then waits for both rows. The tests then rename a group, reject a blank name, and
 * delete a group by swipe and restore it with undo. Each dialog is the fragment tagged
 * dialog_fragment, and the device is settled before and after it.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.samsung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageGroupsActivityTest {

    private ManageGroupsActivity activity;

    private RecyclerView list;

    @Before
    public void setUp() {
        Device.install();
        activity = Robolectric.buildActivity(ManageGroupsActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        addGroup("Work");
        addGroup("Games");
        // The condition is waited on rather than checked once, because the rows appear only after
        // both adds have reached the list.
        Device.await(() -> list.getChildCount() == 2);
    }

    private void addGroup(String name) {
        activity.findViewById(R.id.button_add_group).performClick();
        enter(name);
    }

    /**
     * Types the name into the open dialog and presses OK.
     */
    private void enter(String name) {
        Device.settle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
            .findFragmentByTag("dialog_fragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.edittext_filename)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle();
    }

    private String row(int index) {
        // Each row view is itself the TextView that holds the group name.
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @Test
    public void addsAndRenamesGroupsButNotWithAnEmptyName() {
        // Rows are ordered by name: Games comes first even though it was added second.
        assertEquals("Games", row(0));
        assertEquals("Work", row(1));
        list.getChildAt(1).performClick();
        enter("Office");
        Device.await(() -> row(1).equals("Office"));
        // A name of one space is refused with the enter-name toast, and no row is added.
        addGroup(" ");
        assertEquals(activity.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void swipeDeletesAGroupAndUndoRestoresIt() {
        // The swipe callback is an inner class, so it is built from the activity instance; calling
        // onSwiped directly skips the gesture but runs the same deletion.
        activity.new SwipeCallback().onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.LEFT);
        Device.await(() -> list.getChildCount() == 1);
        assertEquals("Work", row(0));
        View undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Undo", ((TextView) undo).getText().toString());
        undo.performClick();
        Device.await(() -> list.getChildCount() == 2);
        assertEquals("Games", row(0));
    }
}
