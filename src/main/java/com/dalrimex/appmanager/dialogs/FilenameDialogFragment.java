package com.dalrimex.appmanager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.util.strings.StringResources;
import app.util.DateUtils;
import app.util.Preconditions;
import app.util.StringUtils;

/**
 * Dialog Fragment for entering a filename value.
 *
 */
public class FilenameDialogFragment extends BaseDialogFragment {

    /**
     * An interface for listening to when a filename is selected.
     */
    public interface OnFilenameSelectedListener {

        /**
         * Event called when a filename is selected.
         *
         * @param dialogFragment The dialog fragment.
         * @param filename       The filename.
         */
        void onFilenameSelected(final BaseDialogFragment dialogFragment, final String filename);
    }

    /**
     * Assigned by FilenameDialogFragment_ViewBinding when ButterKnife binds the inflated dialog
     * view, and null before that.
     */
    EditText _filenameEditText;

    /**
     * Filename selected listener.
     */
    private OnFilenameSelectedListener listener;

    /**
     * Creates a new instance of {@link FilenameDialogFragment}.
     */
    public static FilenameDialogFragment newInstance(final int dialogId) {
        // The dialog id goes into the arguments under the same key that
        // BaseDialogFragment.readArguments reads back.
        FilenameDialogFragment filenameDialogFragment = new FilenameDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.dalrimex.appmanager.extra.DIALOG_ID", dialogId);
        filenameDialogFragment.setArguments(args);
        return filenameDialogFragment;
    }

    /**
     * Invoked when a Fragment is first attached to its context.
     * {@code onCreate(Bundle)} will be called after this.
     *
     * @param context The parent context.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host context must implement OnFilenameSelectedListener, and the cast on the next
        // line relies on this check.
        Preconditions.checkArgument("context", context instanceof OnFilenameSelectedListener,
                "Parent must implement FilenameDialogFragment.OnFilenameSelectedListener");
        this.listener = (OnFilenameSelectedListener) context;
    }

    /**
     * @see androidx.fragment.app.DialogFragment#onCreateDialog(Bundle)
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = createDefaultBuilder();
        builder.setTitle(StringResources.getString(getContext(), StringIds.filename));
        // Cancel is given a null listener, while OK is given this fragment, so only OK reaches
        // onClick here.
        builder.setNegativeButton(StringResources.getString(getContext(), StringIds.cancel), null);
        builder.setPositiveButton(StringResources.getString(getContext(), StringIds.ok), this);

        final View view = LayoutInflater.from(getContext()).inflate(LayoutResources.dialog_filename, null);
        ButterKnife.bind(this, view);
        // The hint doubles as the default filename: "packages_" followed by the current
        // millisecond count.
        _filenameEditText.setHint("packages_" + DateUtils.currentTimeMillis());

        builder.setView(view);
        return builder.create();
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialogInterface The parent dialog.
     * @param id              The id
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int id) {
        if (id == DialogInterface.BUTTON_POSITIVE) {
            String filename = _filenameEditText.getText().toString();
            // An empty entry falls back to the timestamped hint, so the positive button never
            // reports an empty filename.
            if (StringUtils.isEmpty(filename)) {
                filename = _filenameEditText.getHint().toString();
            }
            notifyFilenameSelected(filename);
        }
        // The base class still records the result code and notifies its click listener after the
        // filename callback.
        super.onClick(dialogInterface, id);
    }

    /**
     * Notifies that a filename was selected/entered.
     *
     * @param filename The filename.
     */
    private void notifyFilenameSelected(final String filename) {
        // The listener is set only in onAttach, so calls made before attach are dropped.
        if (listener != null) {
            listener.onFilenameSelected(this, filename);
        }
    }
}
