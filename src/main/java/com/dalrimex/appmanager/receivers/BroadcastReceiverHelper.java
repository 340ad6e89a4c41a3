package com.dalrimex.appmanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.IntentUtils;

import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;

/**
 * Turns the licence status broadcasts of the managed-device SDK into calls: error code 0 is an
 * activated licence, any other code an error.
 */
public abstract class BroadcastReceiverHelper extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = IntentUtils.getAction(intent);
        final String codeExtra;
        if (KnoxEnterpriseLicenseManager.ACTION_LICENSE_STATUS.equals(action)) {
            codeExtra = KnoxEnterpriseLicenseManager.EXTRA_LICENSE_ERROR_CODE;
        } else if ("edm.intent.action.license.status".equals(action)) {
            codeExtra = "edm.intent.extra.license.errorcode";
        } else {
            return;
        }
        // A broadcast without a code counts as an unknown error.
        final int errorCode = IntentUtils.getIntExtra(intent, codeExtra, Integer.MIN_VALUE);
        if (errorCode == 0) {
            onLicenseActivated(context);
        } else {
            onLicenseError(context, errorCode);
        }
    }

    /**
     * Called when the licence was activated.
     */
    public abstract void onLicenseActivated(Context context);

    /**
     * Called when the activation failed with the given error code.
     */
    public abstract void onLicenseError(Context context, int errorCode);
}
