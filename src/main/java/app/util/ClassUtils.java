package app.util;

/**
 * Class helpers.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    /**
     * @return {@code object} as a {@code type}, or {@code null} when it is not one.
     */
    public static <T> T cast(Class<T> type, Object object) {
        return type.isInstance(object) ? type.cast(object) : null;
    }

}
