// Stand-in for the Samsung Knox SDK's KnoxEnterpriseLicenseManager: the licence server, which always refuses.
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Activates a Knox licence key. The answer comes later as a status broadcast to the app; this
 * server refuses every key, so no licence ever becomes active.
 */
public class KnoxEnterpriseLicenseManager {

    public static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    public static final String EXTRA_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE";
    public static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS";

    public static final String LICENSE_STATUS_FAILURE = "fail";

    public static final int ERROR_NULL_PARAMS = 101;
    public static final int ERROR_INVALID_LICENSE = 201;

    private final Context context;

    private KnoxEnterpriseLicenseManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static KnoxEnterpriseLicenseManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        return new KnoxEnterpriseLicenseManager(context);
    }

    /**
     * Sends the key to the licence server. It refuses: an empty key gives {@link #ERROR_NULL_PARAMS},
     * any other key {@link #ERROR_INVALID_LICENSE}.
     */
    public void activateLicense(String licenseKey) {
        final int errorCode = licenseKey == null || licenseKey.isEmpty()
                ? ERROR_NULL_PARAMS : ERROR_INVALID_LICENSE;

        final Intent status = new Intent(ACTION_LICENSE_STATUS);
        status.setPackage(context.getPackageName());
        status.putExtra(EXTRA_LICENSE_STATUS, LICENSE_STATUS_FAILURE);
        status.putExtra(EXTRA_LICENSE_ERROR_CODE, errorCode);

        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(status));
    }
}
