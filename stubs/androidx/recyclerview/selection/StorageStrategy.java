// Stand-in for androidx recyclerview-selection's StorageStrategy (not served here): saves a selection in a Bundle.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the selected keys into a {@link Bundle} and reads them back.
 *
 * @param <K> the selection key type
 */
public abstract class StorageStrategy<K> {

    private static final String KEY_PREFIX = "androidx.recyclerview.selection:";

    StorageStrategy() {
    }

    /**
     * @return a strategy for {@link Long} keys.
     */
    public static StorageStrategy<Long> createLongStorage() {
        return new LongStorage();
    }

    abstract void save(String selectionId, Iterable<K> keys, Bundle state);

    /**
     * @return the saved keys, or null when the bundle holds none for this selection.
     */
    abstract List<K> restore(String selectionId, Bundle state);

    static String keyFor(String selectionId) {
        return KEY_PREFIX + selectionId;
    }

    private static final class LongStorage extends StorageStrategy<Long> {

        @Override
        void save(String selectionId, Iterable<Long> keys, Bundle state) {
            List<Long> list = new ArrayList<>();
            for (Long key : keys) {
                list.add(key);
            }
            long[] values = new long[list.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = list.get(i);
            }
            state.putLongArray(keyFor(selectionId), values);
        }

        @Override
        List<Long> restore(String selectionId, Bundle state) {
            long[] values = state.getLongArray(keyFor(selectionId));
            if (values == null) {
                return null;
            }
            List<Long> keys = new ArrayList<>(values.length);
            for (long value : values) {
                keys.add(value);
            }
            return keys;
        }
    }
}
