package com.dalrimex.appmanager.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrimex.appmanager.util.VersionUtils;

/**
 * Configuration values the application reads from its remote configuration. With no remote source
 * each value comes from the preferences file {@value #NAME}, falling back to the installed version
 * and to no licence key.
 */
public abstract class RemoteConfigBase {

    public static final String NAME = "com.dalrimex.appmanager.config.RemoteConfig";

    private final SharedPreferences values;

    private final int installedVersionCode;

    private final String installedVersionName;

    protected RemoteConfigBase(Context context) {
        values = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        installedVersionCode = VersionUtils.getVersionCode(context);
        installedVersionName = VersionUtils.getVersionName(context);
    }

    /**
     * @return The version code of the latest release.
     */
    public long getLatestVersionCode() {
        return values.getLong("latest_version_code", installedVersionCode);
    }

    /**
     * @return The version name of the latest release.
     */
    public String getLatestVersionName() {
        return values.getString("latest_version_name", installedVersionName);
    }

    /**
     * @return The managed-device licence key, or {@code null} when none is configured.
     */
    public String getLicenseKey() {
        return values.getString("license_key", null);
    }

}
