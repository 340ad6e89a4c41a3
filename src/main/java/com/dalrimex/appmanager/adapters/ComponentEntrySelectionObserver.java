package com.dalrimex.appmanager.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.models.ComponentEntry;

/**
 * Represents a selection observer that tracks the position of the most recently changed item in a
 * {@link ComponentEntryRecyclerViewAdapter}.
 */

class ComponentEntrySelectionObserver<T extends ComponentEntry> extends SelectionTracker.SelectionObserver<Long>
{
   /**
    * The owner of the selection tracker this observer tracks.
    */

   final ComponentEntryRecyclerViewAdapter<T> owner;

   /**
    * True if the items being tracked used to have multiple selected items.
    */

   private boolean hadMultipleItems = false;

   /**
    * Initializes a new instance of the {@link ComponentEntrySelectionObserver} class.
    *
    * @param owner
    *    The {@link ComponentEntryRecyclerViewAdapter} to observe.
    */

   ComponentEntrySelectionObserver(@NonNull final ComponentEntryRecyclerViewAdapter<T> owner)
   {
      this.owner = owner;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onItemStateChanged(@NonNull final Long key, final boolean isSelected)
   {
      // Records where the changed item sits so bindData can animate that row.
      owner.selectedPosition = owner.positionOfId(key);
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onSelectionChanged()
   {
      final int selectedCount = owner.getSelectedItems().size();

      // Drops the pending position only when a multi-item selection is cleared. For example, going
      // from 3 selected to 0 resets it, but going from 1 to 0 does not.
      if (selectedCount <= 0 && hadMultipleItems)
      {
         owner.resetSelectedPosition();
      }

      // Updated on every change, so only the count just before a clear decides the reset.
      hadMultipleItems = selectedCount > 1;
   }
}
