package app.util;

/**
 * Argument and state checks that throw with the name of the offending value.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws IllegalArgumentException if {@code value} is empty.
     */
    public static void check(String name, String value) {
        if (StringUtils.isEmpty(value)) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }

    /**
     * @throws IllegalArgumentException if {@code condition} is false.
     */
    public static void check(String name, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(name + " is not valid");
        }
    }

    public static void checkNotNull(String name, Object value) {
        checkNotNull(name, value, name + " must not be null");
    }

    /**
     * @throws NullPointerException with {@code message} if {@code value} is null.
     */
    public static void checkNotNull(String name, Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * @throws IllegalArgumentException with {@code message} if {@code condition} is false.
     */
    public static void checkArgument(String name, boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(name + ": " + message);
        }
    }

    /**
     * @throws IllegalStateException with {@code message} if {@code condition} is false.
     */
    public static void checkState(String name, boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(name + ": " + message);
        }
    }

}
