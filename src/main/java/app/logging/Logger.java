package app.logging;

/**
 * Base log object that provides {@code #log(int, String, String, Throwable)} which must be implemented to
 * provide the log to specific output.
 *
 */
public abstract class Logger
{
    /**
     * Basic log method that provides the information needed to create a log.
     *
     * @param logLevel
     *     The log level, from 1 (verbose) to 5 (error).
     * @param tag
     *     Tag for logging.
     * @param message
     *     Text message for logging.
     * @param throwable
     *     Optional throwable to log,
     */
    public abstract void log(int logLevel, String tag, String message, Throwable throwable);

    /** No instantiations directly. */
    protected Logger()
    {
    }
}
