// Stand-in for androidx recyclerview-selection's SelectionTracker (not served here): keeps the selected keys of a RecyclerView.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the set of selected keys of a {@link RecyclerView}, tells its observers of each change and
 * rebinds the changed rows. Rows are selected by calls from the app; there are no touch gestures.
 *
 * @param <K> the selection key type
 */
public abstract class SelectionTracker<K> {

    /**
     * Adds {@code key} to the selection.
     *
     * @return true if the selection changed.
     */
    public abstract boolean select(K key);

    /**
     * Removes {@code key} from the selection.
     *
     * @return true if the selection changed.
     */
    public abstract boolean deselect(K key);

    public abstract boolean isSelected(K key);

    /**
     * Deselects every key.
     *
     * @return true if anything was selected.
     */
    public abstract boolean clearSelection();

    /**
     * @return the selected keys, in the order they were selected.
     */
    public abstract Selection<K> getSelection();

    public abstract boolean hasSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    /**
     * Receives selection changes. Every method does nothing by default.
     *
     * @param <K> the selection key type
     */
    public abstract static class SelectionObserver<K> {

        /**
         * Called when one key is selected or deselected.
         */
        public void onItemStateChanged(K key, boolean selected) {
        }

        /**
         * Called when the whole selection should be reread.
         */
        public void onSelectionRefresh() {
        }

        /**
         * Called once after the selection changed, following the per-key calls.
         */
        public void onSelectionChanged() {
        }

        /**
         * Called after a saved selection was restored.
         */
        public void onSelectionRestored() {
        }
    }

    /**
     * Builds a {@link SelectionTracker} for one {@link RecyclerView}.
     *
     * @param <K> the selection key type
     */
    public static final class Builder<K> {

        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final StorageStrategy<K> storage;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("A selection id is required");
            }
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.storage = storage;
        }

        public SelectionTracker<K> build() {
            return new DefaultSelectionTracker<>(selectionId, recyclerView, keyProvider, storage);
        }
    }
}
