package com.dalrimex.appmanager.activities;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.SelectionTracker;

/**
 * Keeps the activity's action mode in step with the selection tracker after each selection change.
 */
class ApplicationListObserver extends SelectionTracker.SelectionObserver<Long>
{
   /**
    * The activity to observe.
    */

   final ApplicationListActivity activity;

   /**
    * Initializes a new instance of the {@link ApplicationListObserver} class.
    *
    * @param activity
    *    The activity to observe.
    */

   ApplicationListObserver(@NonNull final ApplicationListActivity activity)
   {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onSelectionRefresh()
   {
      super.onSelectionRefresh();
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onSelectionRestored()
   {
      super.onSelectionRestored();
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onItemStateChanged(@NonNull final Long position, final boolean isSelected)
   {
      super.onItemStateChanged(position, isSelected);
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onSelectionChanged()
   {
      super.onSelectionChanged();

      // Each branch acts only when the state differs. A mode is started only if none exists, and
      // actionMode is called only when it is not null.
      if (activity.selectionTracker.hasSelection() && activity.actionMode == null)
      {
         activity.startSelectionActionMode();
      }
      else if (!activity.selectionTracker.hasSelection() && activity.actionMode != null)
      {
         activity.actionMode.finish();
      }
      else
      {
         // Reached when hasSelection() and the presence of an action mode agree, so only the displayed state
         // is refreshed.
         activity.updateActionMode();
         activity.updateSelectionViews();
      }
   }
}
