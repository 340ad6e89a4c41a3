package com.dalrimex.appmanager.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Builds a plain-text description of the application and the device, one fact per line.
 */
public final class SystemInformation {

    private SystemInformation() {
    }

    /**
     * @param context Context used to read this application's package.
     * @param includeBuildDetails Also adds the build fingerprint and the supported ABIs.
     * @return The application, Android and device facts.
     */
    public static String get(Context context, boolean includeBuildDetails) {
        StringBuilder builder = new StringBuilder();
        String packageName = context.getPackageName();
        builder.append("Application: ").append(packageName);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            builder.append(' ').append(info.versionName).append(" (").append(info.versionCode).append(')');
        }
        catch (PackageManager.NameNotFoundException e) {
            // The running package is always installed; without its info only the name is shown.
        }
        builder.append("\nAndroid: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(')');
        builder.append("\nDevice: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL);
        builder.append("\nProduct: ").append(Build.PRODUCT);
        builder.append("\nBuild: ").append(Build.DISPLAY);
        if (includeBuildDetails) {
            builder.append("\nFingerprint: ").append(Build.FINGERPRINT);
            builder.append("\nABIs: ").append(TextUtils.join(", ", Build.SUPPORTED_ABIS));
        }
        return builder.toString();
    }

}
