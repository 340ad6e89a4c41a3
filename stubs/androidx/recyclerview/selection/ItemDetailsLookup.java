// Stand-in for androidx recyclerview-selection's ItemDetailsLookup (not served here): finds the item under a touch.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Finds the details of the item under a {@link MotionEvent}.
 *
 * @param <K> the selection key type
 */
public abstract class ItemDetailsLookup<K> {

    /**
     * @return the details of the item under the event, or null if there is none.
     */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /**
     * The position and selection key of one item.
     *
     * @param <K> the selection key type
     */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
