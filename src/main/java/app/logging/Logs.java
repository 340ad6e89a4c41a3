package app.logging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles logging activity for any component that may need to emit log statements. By default this class does
 * not log verbose and debug statements; enabling logging allows those as well.
 *
 */
public final class Logs
{
    /**
     * AtomicBoolean lets setEnabled on one thread take effect for log calls on other threads.
     */
    private static final AtomicBoolean enabled = new AtomicBoolean(false);
    private static final Object lock = new Object();
    private static Logger logger = new AndroidLogger();

    /**
     * Enables or disables verbose and debug logging.
     *
     * @param setEnabled
     *     True if logging is enabled, false otherwise.
     */
    public static void setEnabled(final boolean setEnabled)
    {
        enabled.set(setEnabled);
    }

    /**
     * Passes a log statement with no associated exceptions to the logger.
     *
     * @param logLevel
     *     The log level, from 1 (verbose) to 5 (error).
     * @param tag
     *     Tag for logging.
     * @param message
     *     Text message for logging.
     */
    public static void log(final int logLevel, final String tag, final String message)
    {
        log(logLevel, tag, message, null);
    }

    /**
     * Passes a log statement to the logger.
     *
     * @param logLevel
     *     The log level, from 1 (verbose) to 5 (error).
     * @param tag
     *     Tag for logging.
     * @param message
     *     Text message for logging.
     * @param throwable
     *     Optional throwable to log.
     */
    public static void log(final int logLevel, final String tag, final String message, final Throwable throwable)
    {
        // Debug (2) and verbose (1) statements pass only while logging is enabled.
        if (enabled.get() || (2 != logLevel && 1 != logLevel)) {
            // Levels other than 1 and 2, including unknown numbers, always reach the logger, which
            // decides what to do with them.
            logger.log(logLevel, tag, message, throwable);
        }
    }

    /** Sets the static logger object. */
    public static void setLogger(final Logger logger)
    {
        // Passing null makes every later log call that passes the level gate throw
        // NullPointerException.
        synchronized (lock) {
            Logs.logger = logger;
        }
    }
}
