package com.dalrimex.appmanager.task;

import android.util.Log;

import app.logging.Logs;

/**
 * Reports a failed font request to the log.
 */
public final class FontErrorReporter {

    private FontErrorReporter() {
    }

    public static void reportError(Object source, int reason) {
        Logs.log(Log.WARN, source.getClass().getSimpleName(), "Font request failed, reason " + reason);
    }

}
