/*
 * Binds the filename dialog's edit text from an inflated view into the fragment's
 * _filenameEditText field, and clears that field again on unbind.
 */
package com.dalrimex.appmanager.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;

public class FilenameDialogFragment_ViewBinding implements Unbinder {
    private FilenameDialogFragment target;

    public FilenameDialogFragment_ViewBinding(FilenameDialogFragment target, View source) {
        this.target = target;

        target._filenameEditText = Utils.findRequiredViewAsType(source, ViewIds.edittext_filename, "field '_filenameEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        // A second unbind returns here at once, because the first one sets target to null.
        if (target == null) {
            return;
        }
        target._filenameEditText = null;
        target = null;
    }
}
