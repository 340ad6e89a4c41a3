/*
 * Builds an EditTextDialog with dialog id 2, the add-group title and an enter-name hint. No
 * starting text is passed, so the field opens empty. EditTextDialog copies the id under its own
 * key when it reads these arguments.
 */
package com.dalrimex.appmanager.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.dalrimex.appmanager.samsung.R;

/**
 * The dialog that names a new group (dialog id 2).
 */
public final class AddGroupDialog {

    private AddGroupDialog() {
    }

    public static EditTextDialog newInstance(final Context context) {
        final EditTextDialog dialog = new EditTextDialog();
        final Bundle args = new Bundle();
        // The host identifies this dialog's result by id 2.
        args.putInt("com.dalrimex.dialogs.extra.DIALOG_ID", 2);
        args.putString("com.dalrimex.dialogs.extra.TITLE", context.getString(R.string.add_group));
        args.putString("com.dalrimex.app.extra.HINT", context.getString(R.string.enter_name));
        dialog.setArguments(args);
        return dialog;
    }
}
