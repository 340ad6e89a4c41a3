package com.dalrimex.appmanager.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed application.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static int getVersionCode(Context context) {
        return ApplicationUtils.getVersionCode(context);
    }

    /**
     * @return The installed version name, or an empty string when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        }
        catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
