package app.suppress;

/**
 * Attaches an exception suppressed while handling another one.
 */
public abstract class SuppressionStrategy {

    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);

}
