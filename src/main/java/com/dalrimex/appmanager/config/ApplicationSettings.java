/*
 * Typed getters and setters over the Settings base, each reading or writing one key with its own
 * default. The last argument of every put call is passed to the base unchanged: it is true for the
 * first-launch and changelog setters and false for the rest. The schema is version 1, and
 * onUpgrade has nothing to migrate.
 */
package com.dalrimex.appmanager.config;

import android.content.Context;

import com.dalrimex.appmanager.models.Theme;
import com.dalrimex.settings.Settings;

import java.util.Calendar;
import java.util.Date;

/**
 * The application's own settings: theme, update checks and the version code of the last licence
 * check.
 */
public class ApplicationSettings extends Settings {

    private static final String TAG = ApplicationSettings.class.getSimpleName();

    public ApplicationSettings(Context context) {
        // The preferences file name, schema version 1 and the key under which the base stores the
        // version.
        super(context, "com.dalrimex.appmanager.settings.ApplicationSettings", 1, "settings_version");
    }

    public Theme getTheme() {
        // Falls back to the Day theme when no theme is saved.
        return getIdentifiable("theme", Theme.Day);
    }

    public void setTheme(Theme theme) {
        putIdentifiable("theme", theme, false);
    }

    public boolean getCheckForUpdates() {
        // Update checks are on until set otherwise.
        return getBoolean("check_for_updates", true);
    }

    public void setCheckForUpdates(boolean checkForUpdates) {
        putBoolean("check_for_updates", checkForUpdates, false);
    }

    /**
     * @return The date before which no update is offered.
     */
    public Date getCheckForUpdatesDelay() {
        return getDate("check_for_updates_delay");
    }

    public void setCheckForUpdatesDelay(Calendar calendar) {
        // Stores only the calendar's point in time; its time zone and other fields are dropped.
        putDate("check_for_updates_delay", calendar.getTime(), false);
    }

    public int getVersionCode() {
        // 0 when no version code has been saved.
        return getInt("version_code", 0);
    }

    public void setVersionCode(int versionCode) {
        putInt("version_code", versionCode, false);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onUpgrade(int oldVersion, int newVersion) {
    }

    public boolean isFirstLaunch() {
        // Reads true until setFirstLaunch(false) has been stored.
        return getBoolean("is_first_launch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        putBoolean("is_first_launch", firstLaunch, true);
    }

    /**
     * @return The version code of the changelog last shown.
     */
    public int getChangelogVersionCode() {
        // 0 when no changelog has been recorded as shown.
        return getInt("changelog_version_code", 0);
    }

    public void setChangelogVersionCode(int versionCode) {
        putInt("changelog_version_code", versionCode, true);
    }

    public boolean isDevelopmentOptionsEnabled() {
        // Off unless enabled explicitly.
        return getBoolean("development_options_enabled", false);
    }

    public void setDevelopmentOptionsEnabled(boolean enabled) {
        putBoolean("development_options_enabled", enabled, false);
    }

}
