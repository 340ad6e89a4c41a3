package com.dalrimex.appmanager.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.util.BundleUtils;
import app.util.StringUtils;

/**
 * {@link AlertDialog} that displays a message.
 *
 */
public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * Flag indicating if the dialog is destructive.
     */
    private boolean isDestructive;

    /**
     * The message to display (by default).
     */
    private String message;

    /**
     * The text of the negative button.
     */
    private String negativeButtonText;

    /**
     * The text of the neutral button.
     */
    private String neutralButtonText;

    /**
     * The text of the positive button.
     */
    private String positiveButtonText;

    /**
     * The optional dialog title.
     */
    private String title;

    /**
     * Creates a new instance of {@link MessageDialogFragment}.
     *
     * @param dialogId            The id of the dialog.
     * @param message             The main message to display.
     * @param positiveButtonText  The text of the positive button.
     * @param neutralButtonText   The text of the neutral button.
     * @param negativeButtonText  The text of the negative button.
     * @return The {@link MessageDialogFragment} instance.
     */
    public static MessageDialogFragment newInstance(final int dialogId,
                                                    final String message,
                                                    final String positiveButtonText,
                                                    final String neutralButtonText,
                                                    final String negativeButtonText) {
        // The short form passes no title and always uses the non-destructive theme.
        return newInstance(dialogId, message, null, positiveButtonText,
                neutralButtonText, negativeButtonText, false);
    }

    /**
     * Creates a new instance of {@link MessageDialogFragment}.
     *
     * @param dialogId            The id of the dialog.
     * @param message             The main message to display.
     * @param title               The optional title of the message.
     * @param positiveButtonText  The text of the positive button.
     * @param neutralButtonText   The text of the neutral button.
     * @param negativeButtonText  The text of the negative button.
     * @param isDestructive       Flag indicating if the dialog is destructive,
     *                            e.g. does something that cannot be undone, like delete
     * @return The {@link MessageDialogFragment} instance.
     */
    public static MessageDialogFragment newInstance(final int dialogId,
                                                    final String message,
                                                    final String title,
                                                    final String positiveButtonText,
                                                    final String neutralButtonText,
                                                    final String negativeButtonText,
                                                    final boolean isDestructive) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.dalrimex.appmanager.extra.DIALOG_ID", dialogId);
        // Every key written here must match a key in readArguments, or the field stays unset after
        // re-creation.
        args.putBoolean("com.dalrimex.appmanager.extra.IS_DESTRUCTIVE", isDestructive);
        args.putString("com.dalrimex.appmanager.extra.MESSAGE", message);
        args.putString("com.dalrimex.appmanager.extra.NEGATIVE_BUTTON_TEXT", negativeButtonText);
        args.putString("com.dalrimex.appmanager.extra.NEUTRAL_BUTTON_TEXT", neutralButtonText);
        args.putString("com.dalrimex.appmanager.extra.POSITIVE_BUTTON_TEXT", positiveButtonText);
        args.putString("com.dalrimex.appmanager.extra.TITLE", title);
        messageDialogFragment.setArguments(args);
        return messageDialogFragment;
    }

    /**
     * @see androidx.fragment.app.DialogFragment#onCreateDialog(Bundle)
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The fields used here are filled by readArguments, which BaseDialogFragment calls from onCreate.
        final AlertDialog.Builder builder = createAlertBuilder(isDestructive);
        builder.setMessage(message);
        builder.setTitle(title);
        // A button whose text is null or empty is left out, so the dialog may show one, two, three
        // or no buttons.
        if (!StringUtils.isEmpty(negativeButtonText)) {
            // Every button shown routes to this fragment's onClick, which reports the button id to
            // the parent.
            builder.setNegativeButton(negativeButtonText, this);
        }
        if (!StringUtils.isEmpty(neutralButtonText)) {
            builder.setNeutralButton(neutralButtonText, this);
        }
        if (!StringUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, this);
        }
        return builder.create();
    }

    /**
     * @see BaseDialogFragment#readArguments(Bundle)
     */
    @Override
    protected void readArguments(final Bundle arguments) {
        super.readArguments(arguments);
        // If the flag is missing, the dialog is treated as non-destructive.
        isDestructive = BundleUtils.getBoolean(arguments, "com.dalrimex.appmanager.extra.IS_DESTRUCTIVE", false);
        message = BundleUtils.getStringOrNull(arguments, "com.dalrimex.appmanager.extra.MESSAGE");
        negativeButtonText = BundleUtils.getStringOrNull(arguments, "com.dalrimex.appmanager.extra.NEGATIVE_BUTTON_TEXT");
        neutralButtonText = BundleUtils.getStringOrNull(arguments, "com.dalrimex.appmanager.extra.NEUTRAL_BUTTON_TEXT");
        positiveButtonText = BundleUtils.getStringOrNull(arguments, "com.dalrimex.appmanager.extra.POSITIVE_BUTTON_TEXT");
        // The super call above reads the dialog id first, so getDialogId works for this subclass
        // too.
        title = BundleUtils.getStringOrNull(arguments, "com.dalrimex.appmanager.extra.TITLE");
    }
}
