package app.logging;

import com.crashlytics.android.Crashlytics;

/**
 * Implements {@link Logger} for writing to Crashlytics.
 *
 */
public class CrashlyticsLogger extends Logger
{
    private static final String TAG = "c";
    /**
     * Every call is also passed to this delegate, so output reaches the Android log whether or not
     * Crashlytics is initialized.
     */
    private final AndroidLogger delegate = new AndroidLogger();

    /**
     * Builds a message with the pattern "TAG: [LEVEL] message".
     *
     * @param logLevel
     *     The log level, from 1 (verbose) to 5 (error)
     * @param tag
     *     The tag for the log
     * @param message
     *     The log message
     *
     * @return Formatted message
     */
    private static String formatMessage(final int logLevel, final String tag, final String message)
    {
        String logLevelString;
        switch (logLevel) {
            case 1:
                logLevelString = "V";
                break;
            case 2:
                logLevelString = "D";
                break;
            case 3:
                logLevelString = "I";
                break;
            case 4:
                logLevelString = "W";
                break;
            case 5:
                logLevelString = "E";
                break;
            // An unknown level throws here only when Crashlytics is available; otherwise the
            // delegate silently drops it.
            default:
                throw new IllegalArgumentException("Invalid LogLevel passed");
        }

        return tag + ": [" + logLevelString + "] " + message;
    }

    /**
     * Checks for an instance of {@link Crashlytics}. If the instance does not exist, a warning is written
     * through the standard Android logger.
     *
     * @return True if an instance of Crashlytics is available, false otherwise
     */
    private boolean isCrashlyticsAvailable()
    {
        // An IllegalStateException from getInstance is taken to mean Crashlytics is not
        // initialized.
        try {
            Crashlytics.getInstance();
            return true;
        } catch (final IllegalStateException e) {
            // Availability is checked on every call, so this warning repeats for each log call
            // while Crashlytics is uninitialized.
            delegate.log(4, TAG, "Crashlytics is not initialized", e);
            return false;
        }
    }

    @Override
    public void log(final int logLevel, final String tag, final String message, final Throwable throwable)
    {
        if (isCrashlyticsAvailable()) {
            Crashlytics.log(formatMessage(logLevel, tag, message));
            if (null != throwable) {
                // The throwable is recorded separately, in addition to the message line.
                Crashlytics.logException(throwable);
            }
        }
        // Runs after Crashlytics even when Crashlytics is unavailable.
        delegate.log(logLevel, tag, message, throwable);
    }
}
