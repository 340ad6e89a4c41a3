/*
 * Checks whether the Knox EnterpriseDeviceManager can be reached on this device, stores the answer
 * in the static knoxSupported flag, and reports it as the activity result. On a supported device
 * the activity sets RESULT_OK and closes at once. Otherwise it shows a message dialog, and that
 * dialog's button, handled in onDialogResult, closes the activity with RESULT_CANCELED.
 */
package com.dalrimex.appmanager.activities;

import android.os.Bundle;
import android.util.Log;

import app.logging.Logs;

import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.MessageDialogFragment;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.samsung.android.knox.EnterpriseDeviceManager;

public class KnoxSupportActivity extends Activity implements BaseDialogFragment.OnClickResultListener {

    /**
     * Static flag that indicates if current device supports Knox.
     */
    public static boolean knoxSupported;

    @Override
    public void onDialogResult(BaseDialogFragment dialog, int button) {
        // Only the not-supported dialog opened in onCreate uses this id. Its OK button reports
        // RESULT_CANCELED and closes the screen.
        if (dialog.getDialogId() == 22309409) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset first so that a failed probe below leaves the flag false, even if an earlier run
        // had set it to true.
        knoxSupported = false;
        try {
            // The returned level is not used; the call is there to fail early when the Knox
            // classes are absent. Errors are caught along with exceptions because a missing or
            // mismatched Knox class shows up as NoClassDefFoundError, NoSuchMethodError or
            // ExceptionInInitializerError.
            EnterpriseDeviceManager.getAPILevel();
            EnterpriseDeviceManager edm = EnterpriseDeviceManager.getInstance(this);
            knoxSupported = (edm != null);
        } catch (Exception | ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError e) {
            Logs.log(Log.INFO, "KnoxUtils", "EnterpriseDeviceManager not supported", e);
        }

        if (!knoxSupported) {
            // The dialog id given here is the one onDialogResult checks before it finishes the
            // activity.
            final MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                    22309409,
                    StringResources.getString(this, R.string.samsung_knox_not_supported),
                    StringResources.getString(this, R.string.app_name),
                    StringResources.getString(this, android.R.string.ok),
                    null,
                    null,
                    false);
            showDialogFragment(dialog, false);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    public String getLogTag() {
        return "KnoxSupportActivity";
    }
}
