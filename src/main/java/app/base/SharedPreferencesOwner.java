package app.base;

/**
 * A preference fragment whose preferences are stored in a named preferences file rather than
 * the default one.
 */
public interface SharedPreferencesOwner {

    /**
     * @return The name of the preferences file the fragment's preferences are stored in.
     */
    String getSharedPreferencesName();
}
