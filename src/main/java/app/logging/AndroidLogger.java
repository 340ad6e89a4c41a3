/*
 * Routes log calls to android.util.Log by numeric level: 1 verbose, 2 debug, 3 info, 4 warn, 5
 * error. Each level helper picks the Log overload with or without a throwable, so a null throwable
 * is never passed to Log.
 */
package app.logging;

import android.util.Log;

/**
 * Wraps android.util.Log.
 *
 */
public final class AndroidLogger extends Logger
{
    @Override
    public void log(final int logLevel, final String tag, final String message, final Throwable throwable)
    {
        // Levels follow the 1-to-5 range on Logger.log; Logs drops 1 and 2 before they get here
        // unless logging is enabled.
        switch (logLevel) {
            case 1:
                logVerbose(tag, message, throwable);
                break;
            case 2:
                logDebug(tag, message, throwable);
                break;
            case 3:
                logInfo(tag, message, throwable);
                break;
            case 4:
                logWarn(tag, message, throwable);
                break;
            case 5:
                logError(tag, message, throwable);
                break;
            // Levels outside 1 to 5 are dropped silently, while CrashlyticsLogger's formatMessage
            // throws for them.
            default:
                break;
        }
    }

    private void logVerbose(final String tag, final String message, final Throwable throwable)
    {
        // Without a throwable, the two-argument form is used.
        if (null == throwable) {
            Log.v(tag, message);
        } else {
            Log.v(tag, message, throwable);
        }
    }

    private void logDebug(final String tag, final String message, final Throwable throwable)
    {
        if (null == throwable) {
            Log.d(tag, message);
        } else {
            Log.d(tag, message, throwable);
        }
    }

    private void logInfo(final String tag, final String message, final Throwable throwable)
    {
        if (null == throwable) {
            Log.i(tag, message);
        } else {
            Log.i(tag, message, throwable);
        }
    }

    private void logWarn(final String tag, final String message, final Throwable throwable)
    {
        if (null == throwable) {
            Log.w(tag, message);
        } else {
            Log.w(tag, message, throwable);
        }
    }

    private void logError(final String tag, final String message, final Throwable throwable)
    {
        if (null == throwable) {
            Log.e(tag, message);
        } else {
            Log.e(tag, message, throwable);
        }
    }
}
