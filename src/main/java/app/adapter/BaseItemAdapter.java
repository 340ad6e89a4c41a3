package app.adapter;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ValueListener;
import app.listener.ValuePredicate;

import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Base {@link RecyclerView.Adapter} backed by a list of items which can provide a key for each item.
 * While {@link #hasStableIds() stable ids} are enabled, items are also cached by their key.
 *
 * @param <T>
 *     An internal generic type which only enforces that all subclasses have a common type in which
 *     they can work with.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseItemAdapter.ItemHolder<T, ? extends BaseItemAdapter<T>>> {

    /**
     * The synchronization lock guarding the items list and the key cache.
     */
    final Object lock = new Object();

    // Cache mapping for each item key to their item instance respectively
    private final LongSparseArray<T> itemsById = new LongSparseArray<>();

    /** The internal items list for the given adapter */
    private ArrayList<T> items;

    // The listener notified when an item is clicked
    private ValueListener selectionListener;

    // The predicate asked whether a long click on an item is handled
    private ValuePredicate selectionPredicate;

    /** Constructs a new {@link BaseItemAdapter} */
    protected BaseItemAdapter() {
        // have empty constructor for subclasses
    }

    /**
     * Constructs a new {@link BaseItemAdapter} holding the given items.
     *
     * @param items
     *     The items to initialize for this list
     */
    protected BaseItemAdapter(ArrayList<T> items) {
        // getItemKey and hasStableIds() run inside setItems before any subclass field is assigned, so they
        // must not depend on subclass state.
        this();

        // Set the items after invoking the constructor
        setItems(items);

    }

    /**
     * The given id mapping for the given {@code item}.
     *
     * @param item
     *     The item to get the mapping for
     *
     * @return The unique id mapping to this item.
     */
    public abstract long getItemKey(T item);

    /**
     * Gets the instance of {@link T} which has the given key
     *
     * @param key
     *     The key to lookup for the given
     * @return The item with the given {@code key} or {@code null} otherwise.
     */
    final T findItemById(long key) {

        // Ignore since we do not have stable ids
        if (!hasStableIds()) {
            // When hasStableIds() is false the key cache is never filled, so every key lookup yields null.
            return null;
        }

        synchronized (lock) {
            // A key with no cached item gives null.
            return itemsById.get(key, null);
        }

    }

    /**
     * Gets the associated item for the given {@code position} at the given position
     *
     * @param position
     *     The position to get the represented item
     * @return The item at the given {@code position} or {@code null} if the position is out of bounds.
     */
    public T getItem(int position) {

        synchronized (lock) {
            // A negative or out-of-range position, or a null list, gives null instead of throwing.
            // A null element stored in the list also comes back as null.
            return ((items != null) && (position >= 0) && (position < items.size())) ? items.get(position) : null;
        }

    }

    /**
     * @return The underlying list of items for this adapter.
     */
    public ArrayList<T> getItems() {
        // This is the adapter's own list, read without the lock. Changes made through it do not
        // reach the key cache until setItems runs again.
        return items;
    }

    @Override
    public int getItemCount() {

        synchronized (lock) {
            // A null list counts as zero items.
            return items != null ? items.size() : 0;
        }

    }

    /** Inflates and returns the view hierarchy for the given {@code layoutId} */
    protected View inflate(int layoutId, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root layout parameters of the inflated view apply even when
        // it is not attached.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToParent);
    }

    @Override
    public final long getItemId(int position) {

        // Ignore since we do not have stable ids
        if (!hasStableIds()) {
            // When hasStableIds() is false every position maps to RecyclerView.NO_ID.
            return RecyclerView.NO_ID;
        }

        // Java monitors are reentrant, so getItem can take the same lock again on this thread.
        // getItemKey should never return NO_ID (-1) for a real item, or that item looks like a
        // missing one.
        synchronized (lock) {

            // Get the item at the given position
            T item = getItem(position);

            // Return the key
            return item != null ? getItemKey(item) : RecyclerView.NO_ID;

        }

    }

    /**
     * Finds the position of the item with the given key.
     *
     * @param id
     *     The key of the item to look up
     *
     * @return The position of the item, or {@code -1} if there are no stable ids or no such item
     */
    public final int positionOfId(long id) {

        // Ignore since we do not have stable ids
        if (!hasStableIds()) {
            // A key with no cached item also gives -1.
            return RecyclerView.NO_POSITION;
        }

        // indexOf scans the list linearly using equals, so the first equal item wins. If the list
        // was changed after setItems, a cached item may be absent and give -1.
        synchronized (lock) {

            // Get the item with the given key
            T item = findItemById(id);

            // Return its position in the list
            return item != null ? items.indexOf(item) : RecyclerView.NO_POSITION;

        }

    }

    /**
     * Asks the selection predicate whether the long click on the given item is handled.
     *
     * @param position
     *     The position of the item which was long clicked
     * @param id
     *     The id which represents the given position
     *
     * @return {@code false} if no predicate exists, otherwise the predicate's answer for this {@code position}
     */
    boolean isSelectable(int position, long id) {
        // Without a predicate, long clicks are reported as unhandled.
        return selectionPredicate != null && selectionPredicate.test(position, id);
    }

    /**
     * A stale position makes getItem return null, so bindData must accept a null item.
     */
    @Override
    public void onBindViewHolder(BaseItemAdapter.ItemHolder<T, ? extends BaseItemAdapter<T>> holder, int position) {

        // Bind the item at the given position
        holder.bind(getItem(position), position);

    }

    /**
     * Notifies the selection listener, if any, that the item at the given position was clicked.
     *
     * @param position
     *     The position which has been clicked
     * @param id
     *     The id which represents the given {@code position}
     */
    void onSelectionChanged(int position, long id) {

        // Ignore if null
        if (selectionListener == null) {
            // Clicks are dropped while no listener is set.
            return;
        }

        // Notify our given listener
        selectionListener.onEvent(position, id);

    }

    /**
     * Sets the items for this adapter and notifies it of the change.
     *
     * @param items
     *     The new items for this adapter
     */
    protected void setItems(ArrayList<T> items) {

        // The list and the key cache are replaced together under the lock, so readers never see
        // one without the other.
        synchronized (lock) {

            // Update our items
            this.items = items;

            // Clear our item key list
            itemsById.clear();

            // Check to see if we have stable ids, if so then cache their unique id mappings respectfully
            if (hasStableIds()) {

                // Go through all items and cache each items key respectfully
                for (T item : items) {
                    // Items with the same key overwrite each other here. For example, two items
                    // with key 7 leave only the later one in the cache.
                    itemsById.put(getItemKey(item), item);
                }

            }

            // Notify the adapter
            notifyDataSetChanged();

        }

    }

    /**
     * Optionally sets the listener which is notified when an item is clicked
     *
     * @param selectionListener
     *     The listener which will be notified when an item is clicked
     */
    public final void setSelectionListener(ValueListener selectionListener) {
        // Null stops click notifications. This field is set without the lock.
        this.selectionListener = selectionListener;
    }

    /**
     * Sets the predicate which is asked whether a long click on an item is handled.
     *
     * @param predicate
     *     The predicate used to answer long clicks on items
     */
    public final void setSelectionPredicate(ValuePredicate predicate) {
        // Null makes every long click unhandled.
        selectionPredicate = predicate;
    }

    /**
     * A generic {@link RecyclerView.ViewHolder} which takes a connected {@link BaseItemAdapter} and provides control
     * to bind items to views.
     *
     * @param <A>
     *     The generic argument, which enforces that only {@link BaseItemAdapter subclasses}
     *     will work with this holder accordingly.
     * @param <T>
     *     The internal holder value type which only enforces that only a common type can be inspected through
     *     out this hierarchy.
     */
    public abstract static class ItemHolder<T, A extends BaseItemAdapter<T>> extends
        RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        // The adapter which invoked the displaying of this holder
        private final A adapter;

        // The root view of this holder
        private final View root;

        /**
         * Standard constructor to set the base layout for this holder.
         * <p><b>Note:</b> The click handlers for the root {@link View} will be set through this method.</p>
         *
         * @param adapter
         *     The connected {@link A} which is attached to this holder
         * @param root
         *     The layout used for each row which accesses this holder.
         */
        protected ItemHolder(A adapter, View root) {
            super(root);

            this.adapter = adapter;
            this.root = root;

            // Listen for clicks on the root view
            this.root.setOnClickListener(this);
            // Registering the long click listener also makes the root view long clickable.
            this.root.setOnLongClickListener(this);

            // Initialize our views
            ButterKnife.bind(this, root);
            // ButterKnife.bind must come before initViews so bound fields exist. initViews runs
            // again on every bind and here before subclass fields are assigned, so it must
            // tolerate repeated calls.
            initViews();

        }

        /**
         * @return The adapter which invoked the displaying of this holder
         */
        protected A getAdapter() {
            return adapter;
        }

        /**
         * @return A reference to a valid {@link Context} used for resource loading
         */
        protected Context getContext() {
            return getRoot().getContext();
        }

        /**
         * @return the root of the layout of this holder.
         */
        View getRoot() {
            return root;
        }

        /**
         * Binds the given {@code item} by setting its data
         *
         * @param item
         *     The item to bind to look into and make changes accordingly
         * @param position
         *     The position in which the item to bind is located in the list as the time of binding.
         */
        final void bind(T item, int position) {

            // Initialize
            initViews();

            // Update loading state
            onBinding();

            // Have the subclass update their views accordingly
            bindData(item, position);

            // Update loading state
            onBound();

        }

        /**
         * A callback that will be triggered after the item has been bound to this holder.
         */
        void onBound() {
        }

        /**
         * A callback that will be triggered right before binding of the item has occurred to this particular position.
         */
        void onBinding() {
        }

        @Override
        public final void onClick(View v) {

            // Inform any selection listeners that our item has been clicked
            getAdapter().onSelectionChanged(getBindingAdapterPosition(), getItemId());

        }

        /**
         * The returned value decides whether the long click is consumed.
         */
        @Override
        public final boolean onLongClick(View v) {

            // Check if the given adapter handles this long click at the moment
            return getAdapter().isSelectable(getBindingAdapterPosition(), getItemId());

        }

        /**
         * Requests the initialization of all views for the given item holder
         */
        public abstract void initViews();

        /**
         * Binds the data for this item to this holder
         *
         * @param item
         *     The item which contains unique information to update
         * @param position
         *     The position in which the item exists in the list view
         */
        public abstract void bindData(T item, int position);

    }

}
