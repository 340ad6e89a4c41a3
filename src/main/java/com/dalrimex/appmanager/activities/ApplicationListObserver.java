package com.dalrimex.appmanager.activities;

import androidx.annotation.NonNull;

/**
 * Keeps the activity's action mode in step with the selection tracker after each selection change.
 */
class ApplicationListObserver extends a.n.a.K.b_2<Long>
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
   public void b()
   {
      super.b();
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void c()
   {
      super.c();
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void a(@NonNull final Long position, final boolean isSelected)
   {
      super.a(position, isSelected);
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void a()
   {
      super.a();

      // Each branch acts only when the state differs. A mode is started only if none exists, and
      // actionMode is called only when it is not null.
      if (activity.selectionTracker.j() && activity.actionMode == null)
      {
         activity.startSelectionActionMode();
      }
      else if (!activity.selectionTracker.j() && activity.actionMode != null)
      {
         activity.actionMode.a();
      }
      else
      {
         // Reached when j() and the presence of an action mode agree, so only the displayed state
         // is refreshed.
         activity.updateActionMode();
         activity.updateSelectionViews();
      }
   }
}
