// Stand-in for the Samsung Knox SDK's EnterpriseLicenseManager: the licence server, which always refuses.
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Activates an enterprise licence key. The answer comes later as a status broadcast to the app;
 * this server refuses every key, so no licence ever becomes active.
 */
public class EnterpriseLicenseManager {

    public static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.LICENSE_STATUS";
    public static final String EXTRA_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE";
    public static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.LICENSE_STATUS";

    /**
     * The older status broadcast, with its own extras, sent alongside for receivers that listen to it.
     */
    public static final String ACTION_LEGACY_LICENSE_STATUS = "edm.intent.action.license.status";
    public static final String EXTRA_LEGACY_LICENSE_ERROR_CODE = "edm.intent.extra.license.errorcode";
    public static final String EXTRA_LEGACY_LICENSE_STATUS = "edm.intent.extra.license.status";

    public static final String LICENSE_STATUS_FAILURE = "fail";

    public static final int ERROR_NULL_PARAMS = 101;
    public static final int ERROR_INVALID_LICENSE = 201;

    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        return new EnterpriseLicenseManager(context);
    }

    /**
     * Sends the key to the licence server. It refuses: an empty key gives {@link #ERROR_NULL_PARAMS},
     * any other key {@link #ERROR_INVALID_LICENSE}.
     */
    public void activateLicense(String licenseKey) {
        refuse(context, licenseKey, ACTION_LICENSE_STATUS, EXTRA_LICENSE_STATUS, EXTRA_LICENSE_ERROR_CODE);
        refuse(context, licenseKey, ACTION_LEGACY_LICENSE_STATUS, EXTRA_LEGACY_LICENSE_STATUS,
                EXTRA_LEGACY_LICENSE_ERROR_CODE);
    }

    /**
     * Posts the server's refusal of the key as the given status broadcast to the app.
     */
    static void refuse(Context context, String licenseKey, String action, String statusExtra, String codeExtra) {
        final Intent status = new Intent(action);
        status.setPackage(context.getPackageName());
        status.putExtra(statusExtra, LICENSE_STATUS_FAILURE);
        status.putExtra(codeExtra, licenseKey == null || licenseKey.isEmpty() ? ERROR_NULL_PARAMS : ERROR_INVALID_LICENSE);
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(status));
    }
}
