package app.listener;

/**
 * Interface describing a predicate test for int and long values associated with a identification.
 */
public interface ValuePredicate
{
  /**
   * Tests the given value.
   *
   * @param id
   *     Integer that identifies what the value represents.
   * @param value
   *     long value.
   *
   * @return {@code true} if the value matches the predicate, otherwise {@code false}.
   */
  boolean test(int id, long value);
}
