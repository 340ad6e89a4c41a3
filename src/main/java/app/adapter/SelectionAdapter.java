package app.adapter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter which integrates a {@link SelectionTracker} created via {@link #initTracker(String, RecyclerView)},
 * with holders extending {@link SelectionAdapter.SelectionHolder} reflecting the selection state of their item.
 *
 * @param <T>
 *     The internal holder value type which only enforces that only a common type can be inspected through
 *     out the entire hierarchy.
 */
public abstract class SelectionAdapter<T> extends BaseItemAdapter<T> {

    // The selection tracker which keeps the selection state of the items
    private SelectionTracker<Long> tracker;

    /**
     * Constructs a new {@link SelectionAdapter}; the tracker is created later via
     * {@link #initTracker(String, RecyclerView)}.
     */
    protected SelectionAdapter() {

        // Empty constructor has its data set at a later time.

    }

    /**
     * Passes the given {@code id} to the tracker.
     *
     * @param id
     *     The id which represents the given item
     *
     * @see #getTracker()
     */
    private void deselectId(long id) {
        // Tracker-backed methods need initTracker to have run, since the tracker is null until
        // then.
        getTracker().deselect(id);
    }

    /**
     * Adds an observer to the selection tracker.
     *
     * @param observer
     *     The observer to add
     */
    public void addSelectionObserver(SelectionTracker.SelectionObserver observer) {
        getTracker().addObserver(observer);
    }

    /**
     * Determines if the item with the given {@code id} is currently selected.
     *
     * @param id
     *     The id which represents an item in the live view
     * @return {@code true} if the id is currently marked as selected, {@code false} otherwise.
     *
     * @see #getTracker()
     */
    boolean isSelectedId(long id) {
        return getTracker().isSelected(id);
    }

    /**
     * Deselects the given {@code id} if it is selected, otherwise selects it.
     *
     * @param id
     *     The id which represents an item in the live view
     */
    public void toggleId(long id) {
        if (!getTracker().deselect(id)) {
            getTracker().select(id);
        }
    }

    /**
     * Clears the selection of {@link #getTracker() our tracker}.
     */
    public void clearSelection() {
        getTracker().clearSelection();
    }

    /**
     * Uses our selection tracker and the connected items to build a list of all the selected
     * items at the moment.
     * <p><b>Note:</b>Ids whose item cannot be obtained from the {@link #findItemById(long)} method are
     * collected and passed back to the tracker afterwards.</p>
     *
     * @return The list of all selected items
     */
    public ArrayList<T> getSelectedItems() {

        synchronized (lock) {

            // Ids without an item, and the list of selected items
            ArrayList<Long> removed = new ArrayList<>();
            // The capacity comes from the current selection size, so it is larger than needed when
            // some ids have no item.
            ArrayList<T> selection = new ArrayList<>(getTracker().getSelection().size());

            // Go through each item the marked as selected
            for (Long key : getTracker().getSelection()) {

                // Ignore if null
                if (key == null) {
                    continue;
                }

                // Obtain the item, if any
                T item = findItemById(key);

                // If the item is not found, mark its id and continue
                if (item == null) {
                    // When hasStableIds() is false, findItemById returns null for every key, so every
                    // selected id ends up here.
                    removed.add(key);
                    continue;
                }

                // If not null then its valid, append it to our list of items
                selection.add(item);

            }

            // At the end, deselect every id without an item, so it leaves the selection
            for (Long key : removed) {

                if (key == null) {
                    continue;
                }

                // Ids are passed back only after the loop, so the tracker's selection is not
                // touched while it is being iterated.
                getTracker().deselect(key);

            }

            // The order follows the tracker's iteration of its selection, not the position order
            // of the list.
            return selection;

        }

    }

    /**
     * @return The {@link SelectionTracker} which keeps the selection state
     */
    public SelectionTracker<Long> getTracker() {
        // Null until initTracker runs.
        return tracker;
    }

    /**
     * Gets a value indicating if there is any form of a selection
     *
     * @return {@code true} if there is any selection or {@code false} otherwise
     */
    public boolean hasSelection() {
        return getTracker().hasSelection();
    }

    /**
     * Creates the selection tracker for this adapter.
     * <p>
     * If a selection tracker has already been initialized then this method is ignored.
     *
     * @param key
     *     The key which represents the tracker for the selection
     * @param recyclerView
     *     The view in which selections are monitored on
     */
    public void initTracker(String key, RecyclerView recyclerView) {

        // A second call is ignored even with a different key or RecyclerView, so the tracker stays
        // bound to the first view.
        if (tracker == null) {

            // Construct the tracker
            tracker =
                    new SelectionTracker.Builder<>(
                            key,
                            recyclerView,
                            new SelectionKeyProvider(this),
                            new SelectionTouchListener(recyclerView),
                            StorageStrategy.createLongStorage()).build();

        }

    }

    /**
     * Passes the key of the given item to the tracker through {@link #deselectId(long)}.
     *
     * @param item
     *     The item to pass, ignored if {@code null}
     *
     * @see #getTracker()
     */
    public void deselect(T item) {

        // Ignore if null
        if (item == null) {
            // No key is computed for a null item. A non-null item is passed even if it is not in
            // the list.
            return;
        }

        // Obtain the selection id name
        long id = getItemKey(item);

        // Update our tracker with the given item
        deselectId(id);

    }

    /**
     * Passes the key of the given item to the tracker through {@link #toggleId(long)}.
     *
     * @param item
     *     The item to pass, ignored if {@code null}
     */
    public void toggle(T item) {

        // Ignore if null
        if (item == null) {
            // Same rule as deselect: null is ignored and list membership is not checked.
            return;
        }

        // Obtain the key
        long id = getItemKey(item);

        // Update our tracker with the given item
        toggleId(id);

    }

    /**
     * Restores the selection from the given {@code bundle}.
     *
     * @param bundle
     *     The previously stored bundle to restore the selection from
     */
    public void restoreState(Bundle bundle) {

        // Restore the state
        getTracker().onRestoreInstanceState(bundle);

    }

    /**
     * Saves the state of the current selection to the given {@code bundle}
     *
     * @param bundle
     *     The bundle which the selection will be put into
     */
    public void saveState(Bundle bundle) {

        // Update the state accordingly
        getTracker().onSaveInstanceState(bundle);

    }

    /**
     * Creates a new {@link SelectionHolder} for the given view type.
     *
     * @return a new {@link SelectionHolder} that holds a dynamic {@link View} to use.
     */
    @Override
    public abstract SelectionHolder<T, ? extends SelectionAdapter<T>> onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * A holder over {@link ItemHolder} which marks its root view as activated while its item is selected.
     *
     * @param <T>
     *     The internal holder value type which only enforces that only a common type can be inspected through
     *     out the entire hierarchy.
     * @param <A>
     *     The generic argument, which enforces that only {@link SelectionAdapter subclasses}
     *     will work with this holder accordingly.
     */
    public abstract static class SelectionHolder<T, A extends SelectionAdapter<T>> extends
        BaseItemAdapter.ItemHolder<T, A> {

        /**
         * Standard constructor to set the base layout for this holder.
         * <p><b>Note:</b> The click handlers for the root {@link View} will be set through this method.</p>
         *
         * @param adapter
         *     The connected {@link SelectionAdapter} which is attached to the provided item.
         * @param root
         *     The layout used for each row that accesses this holder.
         */
        protected SelectionHolder(A adapter, View root) {
            super(adapter, root);
        }

        /**
         * Constructs the details for our item which represents our unique id name and position
         *
         * @return The details for the given item
         */
        ItemDetails getItemDetails() {
            // ItemDetails takes the position first and the key second, so getBindingAdapterPosition()
            // fills the position and getItemId() the key.
            return new ItemDetails(getBindingAdapterPosition(), getItemId());
        }

        /**
         * @return {@code true} if the item of this holder is currently selected
         */
        protected boolean isItemSelected() {
            return getAdapter().isSelectedId(getItemId());
        }

        /**
         * The activated state only changes when the holder is rebound. Subclasses overriding this
         * must call super to keep it.
         */
        @Override
        public void bindData(T item, int position) {

            // Update activated state
            getRoot().setActivated(isItemSelected());

        }

    }

    /**
     * Details of an item, holding its key and position.
     */
    public static class ItemDetails extends ItemDetailsLookup.ItemDetails<Long> {
        private final long key;
        private final int position;

        /**
         * Standard constructor taking in the position of the item inside our {@link RecyclerView} and its key
         *
         * @param position
         *     The position in which the item exists inside {@link RecyclerView}
         * @param key
         *     The unique key which identifies the item to its data
         */
        ItemDetails(int position, long key) {

            // Set our key and position respectfully
            this.key = key;
            this.position = position;

        }

        @Override
        public Long getSelectionKey() {
            // The primitive key is boxed to a Long on each call.
            return key;
        }

        @Override
        public int getPosition() {
            return position;
        }

    }

    /**
     * {@link ItemKeyProvider} which maps between positions and keys through the given {@link SelectionAdapter}.
     */
    public static class SelectionKeyProvider extends ItemKeyProvider<Long> {

        private final SelectionAdapter<?> adapter;

        /**
         * Standard constructor taking in the {@link SelectionAdapter} whose keys are provided.
         *
         * @param adapter
         *     The adapter which maps between positions and keys
         */
        SelectionKeyProvider(SelectionAdapter<?> adapter) {
            // SCOPE_MAPPED requires a key for every position. Here that mapping depends on
            // positionOfId, which only resolves keys while hasStableIds() is true.
            super(SCOPE_MAPPED);

            // Set our adapter for the provider
            this.adapter = adapter;

        }

        // Just pass our enclosed call up one level
        @Override
        public Long getKey(int position) {
            // The returned long is boxed, so NO_ID reaches the tracker as the Long -1.
            return adapter.getItemId(position);
        }

        @Override
        public int getPosition(Long key) {
            // The Long is unboxed, so a null key would throw a NullPointerException.
            return adapter.positionOfId(key);
        }

    }

    /**
     * {@link ItemDetailsLookup} which finds the {@link SelectionAdapter.ItemDetails} of the item under a
     * {@link MotionEvent}.
     */
    public class SelectionTouchListener extends ItemDetailsLookup<Long> {

        /**
         * This is a non-static inner class, so each instance also keeps its enclosing adapter
         * reachable.
         */
        private final RecyclerView recyclerView;

        /**
         * A single reference to our {@link RecyclerView} which allows us to translate
         * any {@link MotionEvent} to its respectful details
         *
         * @param recyclerView
         *     The recycler view in which our given list will operate by
         */
        SelectionTouchListener(RecyclerView recyclerView) {

            // Set our reference
            this.recyclerView = recyclerView;

        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent e) {

            // An view item may be null, so we must check this
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

            // A touch over empty space finds no child and falls through to null.
            if (view != null) {

                // Get the view holder
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);

                // Check to see if it's a selection holder, if not then stop
                if (holder instanceof SelectionHolder) {

                    // Return our details
                    return ((SelectionHolder) holder).getItemDetails();

                }

            }

            // No item under the event
            return null;

        }

    }

}
