package com.dalrimex.appmanager.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.util.BundleUtils;
import app.util.StringUtils;

/**
 * A {@link FilenameDialogFragment} for any text: its arguments give the title, the hint and the
 * text to start with; the host gets the text through OnFilenameSelectedListener.
 */
public class EditTextDialog extends FilenameDialogFragment {

    @Override
    protected void readArguments(final Bundle args) {
        // This dialog carries its id under its own key.
        args.putInt("com.dalrimex.appmanager.extra.DIALOG_ID", BundleUtils.getInt(args, "com.dalrimex.dialogs.extra.DIALOG_ID"));
        super.readArguments(args);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getArguments().getString("com.dalrimex.dialogs.extra.TITLE"));
        _filenameEditText.setHint(getArguments().getString("com.dalrimex.app.extra.HINT"));
        if (savedInstanceState == null) {
            _filenameEditText.setText(getArguments().getString("com.dalrimex.app.extra.TEXT"));
        }
        return dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int id) {
        // The base would hand on the hint for an empty text: hand on the empty text instead.
        if (StringUtils.isBlank(_filenameEditText.getText().toString())) {
            _filenameEditText.setHint("");
        }
        super.onClick(dialogInterface, id);
    }
}
