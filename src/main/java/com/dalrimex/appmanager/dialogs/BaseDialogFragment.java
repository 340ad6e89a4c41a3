package com.dalrimex.appmanager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalrimex.appmanager.resources.StyleResources;
import app.util.BundleUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Base class for dialogs that report button clicks and dismissal to the parent context.
 *
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Defines a callback for when a dialog is dismissed.
     */
    public interface OnDismissListener {
        /**
         * Event called when a dialog is dismissed.
         *
         * @param dialogFragment The dialog that was dismissed.
         * @param resultCode     The result code.
         */
        void onDismissed(final BaseDialogFragment dialogFragment, final int resultCode);
    }

    /**
     * Defines a callback for handling a click.
     */
    public interface OnClickResultListener {
        /**
         * Event called when a dialog button is clicked.
         *
         * @param dialogFragment The dialog that was clicked.
         * @param resultCode     The result code.
         */
        void onDialogResult(final BaseDialogFragment dialogFragment, final int resultCode);
    }

    /**
     * The id that identifies this dialog.
     */
    private int dialogId;

    /**
     * The parent click listener.
     */
    private OnClickResultListener clickListener;

    /**
     * The parent dismiss listener.
     */
    private OnDismissListener dismissListener;

    /**
     * The result code, e.g. button that was clicked.
     */
    private int resultCode;

    /**
     * Invoked when a Fragment is first attached to its context.
     * {@code onCreate(Bundle)} will be called after this.
     *
     * @param context The parent context.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Both listeners are optional; a context that implements neither is accepted and simply
        // gets no callbacks.
        if (OnClickResultListener.class.isInstance(context)) {
            clickListener = (OnClickResultListener) context;
        }
        if (OnDismissListener.class.isInstance(context)) {
            dismissListener = (OnDismissListener) context;
        }
    }

    /**
     * Called when the Fragment is no longer interacting with its
     * context. {@code onCreate(Bundle)} will not be called after this
     * until {@code onAttach(Context)} is called again,
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listeners on detach stops callbacks to, and references to, the old context.
        clickListener = null;
        dismissListener = null;
    }

    /**
     * Called to do initial creation of a Fragment. This is called
     * after {@code onAttach(Context)} and before
     * {@code onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * @param savedInstanceState Previous state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass state comes only from readArguments here, so every field a subclass needs must
        // be in the arguments bundle.
        readArguments(getArguments());
    }

    /**
     * Sets the result code to be returned when the parent context
     * is notified that the dialog has been dismissed.
     *
     * @param resultCode The result code.
     */
    protected void setResultCode(final int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Creates a theme-aware {@link AlertDialog.Builder}.
     *
     * @param isDestructive Flag indicating if the dialog is destructive,
     *                      e.g. does something that cannot be undone, like delete
     * @return The {@link AlertDialog.Builder} instance.
     */
    protected AlertDialog.Builder createAlertBuilder(final boolean isDestructive) {
        // The destructive flag only selects the theme, through getThemeResId.
        return new MaterialAlertDialogBuilder(getContext(), getThemeResId(isDestructive));
    }

    /**
     * Gets the theme style resource that is used to style the
     * dialog created by this fragment.
     *
     * @return The style resource.
     */
    protected int getThemeResId(final boolean isDestructive) {
        return isDestructive ? StyleResources.Theme_Dialog_Alert_Destructive : StyleResources.Theme_Dialog_Alert;
    }

    /**
     * Reads the model from arguments.
     *
     * @param args The arguments.
     */
    protected void readArguments(final Bundle args) {
        // Subclasses that override readArguments must call super, or the dialog id is never read.
        dialogId = BundleUtils.getInt(args, "com.dalrimex.appmanager.extra.DIALOG_ID");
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
            // Only the positive button changes the result code; other buttons leave it at 0 unless
            // a subclass set it.
            setResultCode(DialogInterface.BUTTON_POSITIVE);
        }
        // Every button id, positive, neutral or negative, is passed to the click listener.
        notifyClick(id);
    }

    /**
     * This method will be invoked when a dialog is dismissed.
     *
     * @param dialog The dialog that was dismissed will be passed into the
     *               method.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The dismiss listener gets resultCode: DialogInterface.BUTTON_POSITIVE (-1) after an OK
        // click, otherwise 0 by default.
        notifyDismissed();
        super.onDismiss(dialog);
    }

    /**
     * Creates a default {@link androidx.appcompat.app.AlertDialog.Builder}.
     *
     * @return The {@link androidx.appcompat.app.AlertDialog.Builder} instance.
     */
    protected AlertDialog.Builder createDefaultBuilder() {
        return new MaterialAlertDialogBuilder(getContext(), getThemeResId(false));
    }

    /**
     * Gets the arbitrary id associated with this dialog.
     *
     * @return The id.
     */
    public int getDialogId() {
        return dialogId;
    }

    /**
     * Notifies that the dialog has been dismissed.
     */
    protected void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismissed(this, resultCode);
        }
    }

    /**
     * Notifies that a dialog button has been clicked.
     *
     * @param resultCode The result code.
     */
    protected void notifyClick(final int resultCode) {
        if (clickListener != null) {
            clickListener.onDialogResult(this, resultCode);
        }
    }
}
