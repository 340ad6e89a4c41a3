// Stand-in for the Samsung Knox SDK's KnoxEnterpriseLicenseManager: the licence server, which always refuses.
package com.samsung.android.knox.license;

import android.content.Context;

/**
 * Activates a Knox licence key. The answer comes later as a status broadcast to the app; this
 * server refuses every key, so no licence ever becomes active.
 */
public class KnoxEnterpriseLicenseManager {

    public static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    public static final String EXTRA_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE";
    public static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS";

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
     * Sends the key to the licence server. It refuses: an empty key gives error 101 (null
     * parameters), any other key 201 (invalid licence).
     */
    public void activateLicense(String licenseKey) {
        EnterpriseLicenseManager.refuse(context, licenseKey, ACTION_LICENSE_STATUS, EXTRA_LICENSE_STATUS,
                EXTRA_LICENSE_ERROR_CODE);
    }
}
