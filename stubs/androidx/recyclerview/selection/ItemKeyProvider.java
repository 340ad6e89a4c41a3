// Stand-in for androidx recyclerview-selection's ItemKeyProvider (not served here): maps adapter positions to selection keys.
package androidx.recyclerview.selection;

/**
 * Maps between the adapter positions of items and their selection keys.
 *
 * @param <K> the selection key type
 */
public abstract class ItemKeyProvider<K> {

    /**
     * Every item in the adapter has a key, whether or not it is bound.
     */
    public static final int SCOPE_MAPPED = 0;

    /**
     * Only items that are bound (or recently were) have a key.
     */
    public static final int SCOPE_CACHED = 1;

    /**
     * @param scope {@link #SCOPE_MAPPED} or {@link #SCOPE_CACHED}
     */
    protected ItemKeyProvider(int scope) {
    }

    /**
     * @return the key of the item at {@code position}, or null if it has none.
     */
    public abstract K getKey(int position);

    /**
     * @return the position of the item with {@code key}, or {@code RecyclerView.NO_POSITION}.
     */
    public abstract int getPosition(K key);
}
