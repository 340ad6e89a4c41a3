package com.dalrimex.appmanager.adapters;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dalrimex.models.Identifiable;

import java.util.ArrayList;

/**
 * An array adapter that displays identifiable items using a TextView.
 */

public class IdentifiableArrayAdapter extends LayoutArrayAdapter<Identifiable>
{
   /**
    * Initializes a new instance of the {@link IdentifiableArrayAdapter} class.
    *
    * @param context
    *    The {@link Context} to use.
    * @param items
    *    The objects to represent in the {@link ListView}.
    * @param resource
    *    The resource ID for a layout file containing a {@link TextView} to use when instantiating
    *    views.
    */

   public IdentifiableArrayAdapter(@NonNull final Context context,
                                   @NonNull final ArrayList<Identifiable> items,
                                   @LayoutRes final int resource)
   {
      super(context, items, resource);
   }

   /**
    * {@inheritDoc}
    */

   @Override
   protected String getItemText(final int position)
   {
      // Each item resolves its own text using the adapter's context.
      return getItem(position).getString(getContext());
   }

   /**
    * Gets the position of the first item that has a specified ID.
    *
    * @param id
    *    The ID of the item to find.
    *
    * @return The position in the adapter that corresponds to the value of the specified
    *    <code>id</code>. The default position is 0.
    */

   public int findPositionById(final int id)
   {
      // Linear scan. If IDs repeat, the first match wins.
      for (int i = 0, len = getCount(); i < len; i++)
      {
         if (getItem(i).getId() == id)
         {
            return i;
         }
      }

      // An unknown ID returns 0, the same as a match at the first item. An empty adapter also
      // returns 0, which is not a valid position.
      return 0;
   }

   /**
    * Gets the ID of the item at a specified position.
    *
    * @param position
    *    The position within the {@link IdentifiableArrayAdapter} whose data we want.
    *
    * @return The {@link Identifiable#getId()} of the item at the specified <code>position</code>.
    */

   @Override
   public long getItemId(final int position)
   {
      // Uses the item's own ID, so an ID stays with its item if the list is reordered.
      return getItem(position).getId();
   }
}
