/*
 * Sleeps without throwing. An interrupt ends the sleep early, and the interrupt flag stays
 * cleared.
 */
package app.util;

public final class ThreadUtils {

  public static void sleepQuietly(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException ignored) {
    }
  }

}
