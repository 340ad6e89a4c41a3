// Stand-in for androidx recyclerview-selection's default tracker (not served here): the tracker SelectionTracker.Builder builds.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the selected keys in a {@link LinkedHashSet}. Each change tells every observer about the
 * key, rebinds the key's row, then tells every observer the selection changed.
 */
final class DefaultSelectionTracker<K> extends SelectionTracker<K> {

    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final StorageStrategy<K> storage;

    private final Set<K> keys = new LinkedHashSet<>();
    private final Selection<K> selection = new Selection<>(keys);
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    DefaultSelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            StorageStrategy<K> storage) {
        this.selectionId = selectionId;
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.storage = storage;
    }

    /**
     * Any non-null key not yet held is added here; the library tracker also asks its selection
     * predicate whether the key may be selected, and for a single-select predicate it drops the
     * earlier selection first, and this stub does neither.
     */
    @Override
    public boolean select(K key) {
        if (key == null || !keys.add(key)) {
            return false;
        }
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (key == null || !keys.remove(key)) {
            return false;
        }
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean isSelected(K key) {
        return key != null && keys.contains(key);
    }

    @Override
    public boolean clearSelection() {
        if (keys.isEmpty()) {
            return false;
        }
        List<K> cleared = new ArrayList<>(keys);
        keys.clear();
        for (K key : cleared) {
            notifyItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public Selection<K> getSelection() {
        return selection;
    }

    @Override
    public boolean hasSelection() {
        return !keys.isEmpty();
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        if (state != null) {
            storage.save(selectionId, keys, state);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        List<K> restored = storage.restore(selectionId, state);
        if (restored == null) {
            return;
        }
        Set<K> changed = new LinkedHashSet<>(keys);
        keys.clear();
        for (K key : restored) {
            if (key != null) {
                keys.add(key);
            }
        }
        changed.addAll(keys);
        for (K key : changed) {
            rebind(key);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionRestored();
        }
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
        rebind(key);
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /**
     * Rebinds the row of {@code key} so it shows its new state.
     */
    private void rebind(K key) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = keyProvider.getPosition(key);
        if (position == RecyclerView.NO_POSITION || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (recyclerView.isComputingLayout()) {
            // The adapter may not be notified during a layout pass; do it right after.
            recyclerView.post(() -> adapter.notifyItemChanged(position));
        } else {
            adapter.notifyItemChanged(position);
        }
    }
}
