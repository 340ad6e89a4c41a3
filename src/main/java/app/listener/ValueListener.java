package app.listener;

/**
 * Interface describing a consumer of int and long values.
 */
public interface ValueListener
{
  /**
   * Receives a value.
   *
   * @param id
   *     Integer that identifies what the value represents.
   * @param value
   *     long value.
   */
  void onEvent(int id, long value);
}
