package app.util;

import java.util.Locale;

/**
 * String checks shared by the application.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return {@code true} if the given value is {@code null} or has no characters.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * @return {@code true} if the given value is {@code null} or holds only white space.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Case-insensitive search of {@code needle} in {@code haystack}; an empty needle is found in
     * every value.
     */
    public static boolean contains(String haystack, String needle) {
        if (isEmpty(needle)) {
            return true;
        }
        return haystack != null
            && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

}
