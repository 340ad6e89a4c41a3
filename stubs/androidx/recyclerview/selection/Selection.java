// Stand-in for androidx recyclerview-selection's Selection (not served here): the selected keys, in selection order.
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * A read-only view of the keys a {@link SelectionTracker} has selected.
 *
 * @param <K> the selection key type
 */
public class Selection<K> implements Iterable<K> {

    private final Set<K> keys;

    Selection(Set<K> keys) {
        this.keys = Collections.unmodifiableSet(keys);
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }

    @Override
    public String toString() {
        return "Selection" + keys;
    }
}
