package com.dalrimex.appmanager.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.activities.Activity;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.IntentLauncher;
import com.dalrimex.appmanager.util.strings.StringResources;

/**
 * The rate, licence update and upgrade prompts, and what their positive buttons open.
 */
public final class PromptDialogs {

    public static final int RATE = 12;

    public static final int UPDATE_LICENSE = 20;

    public static final int UPGRADE = 21;

    private PromptDialogs() {
    }

    public static MessageDialogFragment rate(Context context) {
        return MessageDialogFragment.newInstance(RATE, StringResources.getString(context, R.string.rate_message),
            StringResources.getString(context, R.string.rate_title), StringResources.getString(context, R.string.rate),
            null, StringResources.getString(context, StringIds.later), false);
    }

    public static MessageDialogFragment updateLicense(Context context) {
        return MessageDialogFragment.newInstance(UPDATE_LICENSE, StringResources.getString(context, R.string.update_license_message),
            StringResources.getString(context, R.string.update_license_title), StringResources.getString(context, StringIds.update),
            null, StringResources.getString(context, StringIds.later), false);
    }

    public static MessageDialogFragment upgrade(Context context) {
        return MessageDialogFragment.newInstance(UPGRADE, StringResources.getString(context, R.string.upgrade_message),
            null, StringResources.getString(context, StringIds.upgrade),
            null, StringResources.getString(context, android.R.string.cancel), false);
    }

    /**
     * Opens the store page a prompt's positive button stands for: this application's page to rate
     * it, the pro application's page to update the licence or upgrade.
     *
     * @return {@code true} if the result came from one of these prompts.
     */
    public static boolean onDialogResult(Activity activity, BaseDialogFragment dialog, int result) {
        int dialogId = dialog.getDialogId();
        if (dialogId != RATE && dialogId != UPDATE_LICENSE && dialogId != UPGRADE) {
            return false;
        }
        if (result == DialogInterface.BUTTON_POSITIVE) {
            if (dialogId == RATE) {
                BaseApplication.getInstance().openStorePage(activity);
            }
            else {
                IntentLauncher.openDefault(activity);
            }
        }
        return true;
    }

}
