// Stand-in for the Samsung Knox SDK's EnterpriseDeviceManager: the device's policy entry point, backed by the host's package manager.
package com.samsung.android.knox;

import android.content.Context;

import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

/**
 * Hands out the policies of this device. The device reports a current Knox API level.
 */
public class EnterpriseDeviceManager {

    /**
     * The Knox API level this device reports (at least 22, so the newer licence manager is used).
     */
    private static final int API_LEVEL = 33;

    private final Context context;

    private EnterpriseDeviceManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static EnterpriseDeviceManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        return new EnterpriseDeviceManager(context);
    }

    public static int getAPILevel() {
        return API_LEVEL;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return new ApplicationPolicy(context);
    }

    public RestrictionPolicy getRestrictionPolicy() {
        return new RestrictionPolicy();
    }
}
