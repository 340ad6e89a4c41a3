package com.dalrimex.appmanager.config;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dalrimex.appmanager.resources.Color;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.settings.Settings;

import java.util.Collections;
import java.util.HashSet;

/**
 * The settings of each applications widget, stored per widget id. The widget's settings screen
 * writes the background colour and title into the same file under the same keys
 * ({@code name + "_" + appWidgetId}, see WidgetPreferenceFragment.getKey).
 */
public class WidgetSettings extends Settings {

    private final Context context;

    public WidgetSettings(final Context context) {
        super(context, "com.dalrimex.appmanager.settings.ApplicationsWidgetSettings", 1, "settings_version");
        this.context = context;
    }

    private static String getKey(final String name, final int appWidgetId) {
        return name + "_" + appWidgetId;
    }

    /**
     * @return A copy of the packages shown by the widget; empty when none were saved.
     */
    public HashSet<String> getSelectedApplications(final int appWidgetId) {
        // A copy: the set SharedPreferences returns must not be changed.
        return new HashSet<>(getPreferences().getStringSet(getKey("applications", appWidgetId),
                Collections.<String>emptySet()));
    }

    /**
     * Replaces the packages shown by the widget.
     */
    public void setSelectedApplications(final int appWidgetId, final HashSet<String> selectedApplications) {
        // A copy: SharedPreferences keeps the set it is given, and a later change to the caller's
        // set would make the next save look unchanged.
        getPreferences().edit()
                .putStringSet(getKey("applications", appWidgetId), new HashSet<>(selectedApplications))
                .apply();
    }

    /**
     * @return The background colour; 26% black when none was saved.
     */
    public int getBackgroundColor(final int appWidgetId) {
        return getInt(getKey("background_color", appWidgetId), ContextCompat.getColor(context, Color.black_26));
    }

    /**
     * @return The title; the settings screen's default title when none was saved.
     */
    public String getTitle(final int appWidgetId) {
        return getPreferences().getString(getKey("title", appWidgetId),
                StringResources.getString(context, R.string.enter_title));
    }

    @Override
    protected void onUpgrade(final int oldVersion, final int newVersion) {
        // Version 1 is the only version.
    }

    @Override
    protected String getLogTag() {
        return WidgetSettings.class.getSimpleName();
    }
}
