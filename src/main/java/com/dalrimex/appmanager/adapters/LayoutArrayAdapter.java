package com.dalrimex.appmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dalrimex.appmanager.resources.LayoutResources;

import java.util.ArrayList;

/**
 * Defines an array adapter where the view associated with the item contains a TextView.
 */

public abstract class LayoutArrayAdapter<T> extends ArrayAdapter<T>
{
   /**
    * The default layout for an item.
    */

   public static final int LIST_ITEM_LAYOUT = LayoutResources.list_item;

   /**
    * The default layout for the dropdown.
    */

   public static final int DROPDOWN_ITEM_LAYOUT = LayoutResources.spinner_dropdown_item;

   /**
    * The default layout for the spinner item.
    */

   public static final int SPINNER_ITEM_LAYOUT = LayoutResources.spinner_item;

   /**
    * The layout for the drop-down item.
    */

   private final int dropDownResource;

   /**
    * The layout for the item.
    */

   private final int itemResource;

   /**
    * Initializes a new instance of the {@link LayoutArrayAdapter} class.
    *
    * @param context
    *    The {@link Context} to use.
    * @param objects
    *    The objects to represent in the {@link ListView}.
    * @param resource
    *    The resource ID for a layout file containing a {@link TextView} to use for the list
    *    items.
    */

   public LayoutArrayAdapter(@NonNull final Context context,
                             @NonNull final ArrayList<T> objects,
                             @LayoutRes final int resource)
   {
      // Callers that give one layout get the shared spinner drop-down layout for drop-down views.
      this(context, objects, resource, DROPDOWN_ITEM_LAYOUT);
   }

   /**
    * Initializes a new instance of the {@link LayoutArrayAdapter} class.
    *
    * @param context
    *    The {@link Context} to use.
    * @param objects
    *    The objects to represent in the {@link ListView}.
    * @param textResource
    *    The resource ID for a layout file containing a {@link TextView} to use when instantiating
    *    views.
    * @param dropDownResource
    *    The resource ID for a layout file containing a TextView to use when instantiating the
    *    drop-down views.
    */

   public LayoutArrayAdapter(@NonNull final Context context,
                             @NonNull final ArrayList<T> objects,
                             @LayoutRes final int textResource,
                             @LayoutRes final int dropDownResource)
   {
      // ArrayAdapter also receives the list layout, but getView inflates itemResource itself and
      // never calls the base version.
      super(context, textResource, objects);

      this.dropDownResource = dropDownResource;
      itemResource = textResource;
   }

   /**
    * Gets the text to display for the item at a specified <code>position</code>.
    *
    * @param position
    *    The position of the item within the adapter's data set whose view we want.
    *
    * @return The text that represents the item.
    */

   protected abstract String getItemText(final int position);

   /**
    * {@inheritDoc}
    */

   @Override
   public View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent)
   {
      View v = convertView;

      TextViewHolder vh;

      // Inflates only when no view is recycled. A recycled view carries its holder in its tag, so
      // findViewById runs once per view.
      if (v == null)
      {
         v = LayoutInflater.from(getContext()).inflate(dropDownResource, parent, false);

         vh = new TextViewHolder();

         // Both layouts must contain a TextView with id android.R.id.text1, otherwise textView is
         // null and setText throws.
         vh.textView = v.findViewById(android.R.id.text1);

         v.setTag(vh);
      }
      else
      {
         // A recycled view is expected to carry the TextViewHolder set in the branch above.
         vh = (TextViewHolder)v.getTag();
      }

      // Text always comes from getItemText, not from the item's toString.
      vh.textView.setText(getItemText(position));

      return v;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public View getView(final int position, final View convertView, @NonNull final ViewGroup parent)
   {
      View v = convertView;

      TextViewHolder vh;

      // Same recycling as the drop-down path, but rows inflate itemResource.
      if (v == null)
      {
         v = LayoutInflater.from(getContext()).inflate(itemResource, parent, false);

         vh = new TextViewHolder();

         vh.textView = v.findViewById(android.R.id.text1);

         v.setTag(vh);
      }
      else
      {
         vh = (TextViewHolder)v.getTag();
      }

      vh.textView.setText(getItemText(position));

      return v;
   }

   /**
    * A class that manages the text being displayed by this view holder.
    */

   private static class TextViewHolder
   {
      /**
       * The {@link TextView} that displays the text.
       */

      TextView textView;
   }
}
