package com.dalrimex.appmanager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import app.util.DisplayUtils;

import com.dalrimex.appmanager.content.ApplicationWatcher;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.samsung.R;

import java.util.ArrayList;

/**
 * Lets the user tick applications known to the ApplicationWatcher. OK hands the ticked ones to
 * the activity, which must be a {@link Listener}.
 */
public final class SelectApplicationsDialogFragment extends BaseDialogFragment {

    /**
     * Receives the applications ticked when OK is clicked.
     */
    public interface Listener {

        /**
         * @param applications The ticked applications; empty if none was ticked.
         */
        void onApplicationsSelected(ArrayList<ApplicationEntry> applications);
    }

    /**
     * The applications listed, in the order of their check boxes.
     */
    private final ArrayList<ApplicationEntry> applications = new ArrayList<>();

    /**
     * One check box per application.
     */
    private final ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context context = requireContext();
        applications.clear();
        checkBoxes.clear();
        // A copy, since the watcher's list is changed on its own thread.
        applications.addAll(new ArrayList<>(ApplicationWatcher.getApplications()));

        final LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final int padding = DisplayUtils.dpToPx(context, 16);
        list.setPadding(padding, padding / 2, padding, 0);
        for (final ApplicationEntry application : applications) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setText(application.getLabel());
            list.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        final ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);

        final AlertDialog.Builder builder = createDefaultBuilder();
        builder.setTitle(R.string.select_applications);
        builder.setView(scrollView);
        builder.setPositiveButton(StringIds.ok, this);
        builder.setNegativeButton(StringIds.cancel, this);
        return builder.create();
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int id) {
        super.onClick(dialogInterface, id);
        if (id == DialogInterface.BUTTON_POSITIVE && getActivity() instanceof Listener) {
            final ArrayList<ApplicationEntry> selected = new ArrayList<>();
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    selected.add(applications.get(i));
                }
            }
            ((Listener) getActivity()).onApplicationsSelected(selected);
        }
    }
}
