package com.dalrimex.appmanager.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectionAdapter;

import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.ComponentEntry;
import com.dalrimex.appmanager.resources.LauncherIcons;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.util.CardFlipAnimator;

import java.util.ArrayList;

/**
 * A class that manages the entries that are displayed by a {@link RecyclerView} for a component.
 */

public class ComponentEntryRecyclerViewAdapter<T extends ComponentEntry> extends SelectionAdapter<T>
{
   /**
    * A class that manages the presentation of a single entry.
    */

   public class ViewHolder extends SelectionHolder<T, ComponentEntryRecyclerViewAdapter<T>>
   {
      /**
       * The view to display when the item has Activity components that have been disabled.
       */

      View activityDisabledView;

      /**
       * The view to display when the application is disabled.
       */

      View applicationDisabledView;

      /**
       * The {@link ImageView} that holds the "checked" icon.
       */

      ImageView checkedImageView;

      /**
       * The {@link TextView} that displays the description.
       */

      TextView descriptionTextView;

      /**
       * The {@link ImageView} that displays the icon.
       */

      ImageView iconImageView;

      /**
       * The {@link TextView} that displays the label.
       */

      TextView labelTextView;

      /**
       * The view to display when the item has Service components that have been disabled.
       */

      View serviceDisabledView;

      /**
       * Initializes a new instance of the {@link ViewHolder} class.
       *
       * @param adapter
       *    The adapter that creates the view holder.
       * @param itemView
       *    The view to present the data.
       */

      ViewHolder(@NonNull final ComponentEntryRecyclerViewAdapter<T> adapter, @NonNull final View itemView)
      {
         super(adapter, itemView);

         // The check mark starts hidden so the icon shows first. bindData later swaps the two by
         // alpha.
         checkedImageView.setAlpha(0F);
         // Tapping the icon toggles the id given by getItemId() in the adapter's selection.
         iconImageView.setOnClickListener(v -> getAdapter().toggleId(getItemId()));

         // Puts the views in their default state before any data is bound.
         initViews();
      }

      /**
       * {@inheritDoc}
       */

      @Override
      public void initViews()
      {
         // bindData sets only the markers for the entry's type, so the other markers keep the
         // state set here.
         activityDisabledView.setVisibility(View.GONE);
         applicationDisabledView.setVisibility(View.GONE);
         descriptionTextView.setText("");
         iconImageView.setImageResource(LauncherIcons.ic_launcher_round);
         labelTextView.setText("");
         serviceDisabledView.setVisibility(View.GONE);
      }

      /**
       * {@inheritDoc}
       */

      @Override
      public void bindData(@NonNull final T entry, final int position)
      {
         super.bindData(entry, position);

         // Only Application entries set the text color and the application and service markers.
         // Activity and Service entries change just their own marker.
         switch (entry.getType())
         {
            case Activity:
               activityDisabledView.setVisibility(!entry.isEnabled() ? View.VISIBLE : View.GONE);
               descriptionTextView.setText(entry.getName());
               labelTextView.setText(entry.getLabel());
               break;

            case Application:
               // The Application type is taken to mean the entry is an ApplicationEntry. Any other
               // class here throws ClassCastException.
               final ApplicationEntry applicationEntry = (ApplicationEntry)entry;

               descriptionTextView.setText(applicationEntry.getComponentName());
               applicationDisabledView.setVisibility(!applicationEntry.isEnabled() ? View.VISIBLE : View.GONE);
               activityDisabledView.setVisibility(applicationEntry.hasDisabledActivities() ? View.VISIBLE : View.GONE);
               labelTextView.setText(applicationEntry.getLabel());
               labelTextView.setTextColor(applicationEntry.getTextColor(getContext(), false));
               serviceDisabledView.setVisibility(applicationEntry.hasDisabledServices() ? View.VISIBLE : View.GONE);
               break;

            case Service:
               descriptionTextView.setText(entry.getName());
               labelTextView.setText(entry.getLabel());
               serviceDisabledView.setVisibility(!entry.isEnabled() ? View.VISIBLE : View.GONE);
               break;
         }

         // A null icon leaves the drawable already in the view.
         final Drawable icon = entry.getIcon(getContext().getPackageManager());

         if (icon != null)
         {
            iconImageView.setImageDrawable(icon);
         }

         // Only the row at the adapter's selectedPosition animates. Every other row jumps straight
         // to its final alpha.
         if (isItemSelected())
         {
            if (getAdapter().getSelectedPosition() == getBindingAdapterPosition())
            {
               // The last argument is false when selecting and true when deselecting.
               CardFlipAnimator.flip(getContext(), checkedImageView, iconImageView, false);
               // Cleared right after animating so the flip plays once, and later rebinds of this
               // row only set alpha.
               getAdapter().resetSelectedPosition();
            }
            else
            {
               checkedImageView.setAlpha(1F);
               iconImageView.setAlpha(0F);
            }
         }
         else
         {
            if (getAdapter().getSelectedPosition() == getBindingAdapterPosition())
            {
               CardFlipAnimator.flip(getContext(), checkedImageView, iconImageView, true);
               getAdapter().resetSelectedPosition();
            }
            else
            {
               checkedImageView.setAlpha(0F);
               iconImageView.setAlpha(1F);
            }
         }
      }
   }

   /**
    * The position of the selected entry.
    */

   int selectedPosition = RecyclerView.NO_POSITION;

   /**
    * Initializes a new instance of the {@link ComponentEntryRecyclerViewAdapter} class.
    */

   public ComponentEntryRecyclerViewAdapter()
   {
      setHasStableIds(true);
   }

   /**
    * Gets the position of the selected entry.
    */

   private long getSelectedPosition()
   {
      return selectedPosition;
   }

   /**
    * Resets the position of the selected entry.
    */

   final void resetSelectedPosition()
   {
      selectedPosition = RecyclerView.NO_POSITION;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void clearSelection()
   {
      super.clearSelection();
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public long getItemKey(final T entry)
   {
      // Keys come from hashCode, so two entries with equal hashes share one key and are selected
      // as one.
      return entry.hashCode();
   }

   /**
    * {@inheritDoc}
    */

   @NonNull
   @Override
   public ComponentEntryRecyclerViewAdapter<T>.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
   {
      return new ViewHolder(this,
         inflate(LayoutResources.list_item_component_entry, parent, false));
   }

   /**
    * {@inheritDoc}
    */

   @CallSuper
   @Override
   public void initTracker(@Nullable final String adapterId, @NonNull final RecyclerView recyclerView)
   {
      super.initTracker(adapterId, recyclerView);

      // Registered after super creates the tracker, so the observer can record which position
      // changed.
      getTracker().addObserver(new ComponentEntrySelectionObserver<>(this));
   }

   /**
    * Sets the selectable entries that are managed by this adapter.
    *
    * @param entries
    *    The entries that can be managed by this adapter.
    */

   public void setEntries(@NonNull final ArrayList<T> entries)
   {
      setItems(entries);
   }
}
