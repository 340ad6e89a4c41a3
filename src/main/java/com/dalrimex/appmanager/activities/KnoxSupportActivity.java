package com.dalrimex.appmanager.activities;

import android.os.Bundle;
import android.util.Log;

import com.dalrimex.appmanager.samsung.R;
import com.samsung.android.knox.EnterpriseDeviceManager;

import base.common.app.BaseDialog;
import base.common.dialogs.MessageDialog;
import base.common.logging.Logger;
import base.common.utils.ContextUtils;

public class KnoxSupportActivity extends Activity implements BaseDialog.OnDialogClickListener {

    /**
     * Static flag that indicates if current device supports Knox.
     */
    public static boolean knoxSupported;

    @Override
    public void onDialogClick(BaseDialog dialog, int button) {
        // Only the not-supported dialog opened in onCreate uses this id. Dismissing it reports
        // RESULT_CANCELED and closes the screen.
        if (dialog.dialogId == 22309409) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is reset on every create, so a value left by an earlier instance is never reused.
        knoxSupported = false;
        try {
            // Touching the Knox classes first means a device without them fails inside this try
            // with one of the caught errors, which leads to the unsupported path.
            EnterpriseDeviceManager.getAPILevel();
            EnterpriseDeviceManager edm = EnterpriseDeviceManager.getInstance(this);
            knoxSupported = (edm != null);
        } catch (Exception | ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError e) {
            Logger.log(Log.INFO, "KnoxUtils", "EnterpriseDeviceManager not supported", e);
        }

        if (!knoxSupported) {
            final MessageDialog dialog = MessageDialog.newInstance(
                    22309409,
                    ContextUtils.getString(this, R.string.samsung_knox_not_supported),
                    ContextUtils.getString(this, R.string.app_name),
                    ContextUtils.getString(this, android.R.string.ok),
                    null,
                    null,
                    false);
            openDialog(dialog, false);
        } else {
            // Supported devices never see any UI here: the activity reports success and closes at
            // once.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getLogTag() {
        return "KnoxSupportActivity";
    }
}
