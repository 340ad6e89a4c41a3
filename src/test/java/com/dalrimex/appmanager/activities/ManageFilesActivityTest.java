/*
 * Robolectric test of the file manager screen. It creates three empty files in an exports folder
 * under the app's external files directory, then opens that folder from the root list. It selects
 * two files, the long click starting the selection and the plain click adding to it, and deletes
 * them from the action mode. Finally it checks that both files are gone, that the action mode has
 * ended and that the list shows only the third file.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ManageFilesActivityTest {

    @Test
    public void browsesIntoSubfolderAndDeletesSelectedFiles() throws IOException {
        Device.install();
        File exports = new File(Device.app().getExternalFilesDir(null), "exports");
        assertTrue(exports.mkdirs());
        File first = new File(exports, "a.json");
        File second = new File(exports, "b.json");
        File kept = new File(exports, "c.json");
        // The && chain stops at the first file that already existed or could not be created, so
        // the test fails before the activity loads.
        assertTrue(first.createNewFile() && second.createNewFile() && kept.createNewFile());
        ManageFilesActivity activity = Robolectric.buildActivity(ManageFilesActivity.class).setup().get();

        row(activity, 0, "exports").performClick();
        Device.settle();
        row(activity, 0, "a.json").performLongClick();
        row(activity, 1, "b.json").performClick();
        assertEquals("2", activity.actionMode.getTitle().toString());
        activity.findViewById(R.id.action_delete).performClick();
        Device.settle();

        assertFalse(first.exists() || second.exists());
        assertTrue(kept.exists());
        assertEquals(null, activity.actionMode);
        RecyclerView list = activity.findViewById(ViewIds.recyclerview);
        assertEquals(1, list.getChildCount());
        assertEquals("c.json", ((TextView) list.getChildAt(0).findViewById(ViewIds.textview_filename)).getText().toString());
    }

    /**
     * Returns the row at a laid-out position after checking its file name, so a list in an
     * unexpected order fails here rather than acting on the wrong file.
     */
    private static android.view.View row(ManageFilesActivity activity, int position, String name) {
        RecyclerView list = activity.findViewById(ViewIds.recyclerview);
        android.view.View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(ViewIds.textview_filename)).getText().toString());
        return row;
    }

}
