package com.dalrimex.appmanager;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalrimex.appmanager.activities.Activity;
import com.dalrimex.appmanager.config.ApplicationSettings;
import com.dalrimex.appmanager.config.RemoteConfigBase;
import com.dalrimex.appmanager.util.NotificationHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import java.text.Collator;

/**
 * An abstract application that stores application wide read only variables with an instance.
 *
 * @see app.base.BaseApplication
 */
public abstract class BaseApplication extends app.base.BaseApplication {
    /**
     * Saved static instance of this application.
     */
    private static BaseApplication instance;

    /**
     * Whether debug mode is enabled.
     */
    private static boolean debugMode = false;

    /**
     * Collator used to compare strings.
     */
    private static Collator collator;

    /**
     * An object used for locking access to the collator.
     */
    private static final Object collatorLock = new Object();

    /**
     * An object that stores application settings.
     */
    private static ApplicationSettings settings;

    /**
     * Process-wide flag that starts false. It is independent of isDebugBuild.
     */
    public static void setDebugMode(boolean debugMode) {
        BaseApplication.debugMode = debugMode;
    }

    /**
     * @return The collator retrieved from the locale.
     */
    public static Collator getCollator() {
        // The lock makes concurrent first callers share one Collator. It uses the default locale
        // at the first call and is cached, so later locale changes are not picked up.
        synchronized (collatorLock) {
            if (collator == null) {
                collator = Collator.getInstance();
            }

            return collator;
        }
    }

    /**
     * @return The instance of this application.
     */
    public static BaseApplication getInstance() {
        // Null until onCreate runs. It stays null when onCreate returned early over missing
        // required splits.
        return instance;
    }

    /**
     * @return The settings of the application.
     */
    public static ApplicationSettings getSettings() {
        // Null before onCreate assigns it, and also when required splits are missing.
        return settings;
    }

    /**
     * @return True if debug mode is enabled; false otherwise.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Initialize the AdMob API.
     */
    private void initAds() {
        // Uses the subclass's getAppId. It is called from onCreate after settings is set.
        MobileAds.initialize(this, getAppId());
    }

    public long getVersionCode() {
        // Each call builds a new RemoteConfigBase through createRemoteConfig.
        return createRemoteConfig(this).getLatestVersionCode();
    }

    public String getVersionName() {
        return createRemoteConfig(this).getLatestVersionName();
    }

    public abstract RemoteConfigBase createRemoteConfig(Context context);

    public abstract void openStorePage(Activity activity);


    /**
     * Opens the admin screen.
     *
     * @param activity Current application activity.
     */
    public abstract void showAdminScreen(Activity activity);

    /**
     * @return An intent used to launch the app.
     */
    public abstract Intent getLaunchIntent();

    /**
     * Applies the night mode state the current application.
     */
    protected void applyNightMode() {
        // Needs settings to be non-null, so it must run after onCreate has assigned it.
        AppCompatDelegate.setDefaultNightMode(settings.getTheme().getNightMode());
    }

    @Override
    public void onCreate() {
        // Checked before super.onCreate, so a disabled app initialises nothing further. instance
        // and settings then stay null.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            // Required splits are missing; skip the rest of the initialisation.
            return;
        }

        super.onCreate();
        instance = this;
        settings = new ApplicationSettings(this);
        initAds();
        // Must come after settings is created, because applyNightMode reads the theme from it.
        applyNightMode();

        // Delete runs before create, so older channels are cleared and the default channel is
        // recreated on each start.
        NotificationHelper.deleteAllChannels(this);
        NotificationHelper.createDefaultChannel(this);
    }

    public abstract String getAppId();

    public abstract String getAdUnitId();
}
