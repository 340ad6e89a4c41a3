// Stand-in for the legacy Samsung enterprise SDK's android.app.enterprise.EnterpriseDeviceManager, probed by reflection.
package android.app.enterprise;

import android.content.Context;
import android.os.Handler;

/**
 * The older device manager entry point. This device reports an SDK version, so the probe passes.
 */
public class EnterpriseDeviceManager {

    private static final String SDK_VERSION = "ENTERPRISE_SDK_VERSION_5_9";

    private EnterpriseDeviceManager() {
    }

    public static EnterpriseDeviceManager create(Context context, Handler handler) {
        return new EnterpriseDeviceManager();
    }

    public String getEnterpriseSdkVer() {
        return SDK_VERSION;
    }
}
