package com.dalrimex.appmanager.models;

import android.content.Intent;

/**
 * One step of the launch: the status text the launcher shows and, if it opens one, the screen
 * the launcher starts for a result.
 */
public abstract class LaunchState {

    /**
     * @return The intent of the screen this state opens.
     */
    public abstract Intent createIntent();

    /**
     * @return {@code TRUE} if this state opens the screen of {@link #createIntent()}.
     */
    public abstract Boolean launchesActivity();

    /**
     * @return The text the launcher shows while in this state.
     */
    public abstract String getStatusText();
}
