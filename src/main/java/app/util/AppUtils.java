package app.util;

/**
 * Text helpers for views.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * @return The given string as text for a view; {@code null} gives an empty text.
     */
    public static CharSequence toText(String value) {
        return value == null ? "" : value;
    }

}
