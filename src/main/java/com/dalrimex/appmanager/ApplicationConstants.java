package com.dalrimex.appmanager;

import android.content.Context;

import com.dalrimex.appmanager.config.ApplicationSettings;
import com.dalrimex.appmanager.config.RemoteConfigBase;

/**
 * Application wide access to the settings, the remote configuration and the stored version code.
 */
public final class ApplicationConstants {

    /**
     * Creates the {@link RemoteConfigBase} of the running application.
     */
    public interface RemoteConfigFactory {
        RemoteConfigBase create(Context context);
    }

    private static final RemoteConfigFactory remoteConfigFactory =
        context -> BaseApplication.getInstance().createRemoteConfig(context);

    private ApplicationConstants() {
    }

    public static RemoteConfigFactory getRemoteConfigFactory() {
        return remoteConfigFactory;
    }

    /**
     * @return The settings of the running application.
     */
    public static ApplicationSettings getSettings() {
        return BaseApplication.getSettings();
    }

    /**
     * @return The version code stored after the last completed license check.
     */
    public static int getVersionCode() {
        return getSettings().getVersionCode();
    }

    public static void setVersionCode(int versionCode) {
        getSettings().setVersionCode(versionCode);
    }

}
