/*
 * Reports a tapped list row to the owning dialog as the adapter item at that position, then closes
 * the dialog.
 */
package com.dalrimex.appmanager.dialogs;

import android.content.DialogInterface;

class ItemClickListener implements DialogInterface.OnClickListener {

    final IdentifiableListDialogFragment dialog;

    /**
     * Constructor
     *
     * @param dialog The dialog.
     */
    ItemClickListener(final IdentifiableListDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int position) {
        dialog.notifyItemSelected(dialog.adapter.getItem(position));
        // Dismissing triggers the base dismiss notification, after the item listener has run.
        dialog.dismiss();
    }
}
