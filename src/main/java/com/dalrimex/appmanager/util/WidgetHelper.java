package com.dalrimex.appmanager.util;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * Helpers for the applications widget.
 */
public final class WidgetHelper {

    private WidgetHelper() {
    }

    /**
     * @return The app widget manager of the context.
     */
    public static AppWidgetManager getAppWidgetManager(final Context context) {
        return AppWidgetManager.getInstance(context);
    }

    /**
     * A widget narrower than two cells (140 units) is compact.
     *
     * @param width The widget width, 70 units per cell.
     * @return {@code true} if the widget is compact.
     */
    public static boolean isCompact(final int width) {
        return width < 140;
    }

    /**
     * Stops watching packages for the widgets. No widget provider is in this build, so no widget
     * keeps the ApplicationWatcher running; the screen's own ApplicationWatcher.Lifecycle detaches
     * its listener on pause, which stops the watcher once nothing listens. Nothing more to stop.
     *
     * @param context The context.
     */
    public static void stopWatching(final Context context) {
    }
}
