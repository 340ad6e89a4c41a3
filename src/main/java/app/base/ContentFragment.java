package app.base;

/**
 * A fragment that is the primary content of a screen, such as the fragment that
 * {@link com.dalrimex.appmanager.activities.SingleFragmentActivity#createFragment()} returns.
 * Only fragments implement it.
 */
public interface ContentFragment {
}
