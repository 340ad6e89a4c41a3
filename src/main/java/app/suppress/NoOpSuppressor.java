/*
 * A suppression strategy that drops the suppressed throwable and leaves the primary one untouched.
 */
package app.suppress;

final class NoOpSuppressor extends SuppressionStrategy {
  @Override
  public final void addSuppressed(Throwable throwable, Throwable suppressed) {
  }
}
