package com.dalrimex.appmanager.activities;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click from a view bound by ApplicationListActivity_ViewBinding to the activity. Every
 * bound view shares this listener type and the one onClick.
 */
class ApplicationListClickListener extends DebouncingOnClickListener
{
   /**
    * The bindings to the activity.
    */

   final ApplicationListActivity_ViewBinding binding;

   /**
    * The activity bound to.
    */

   final ApplicationListActivity activity;

   /**
    * Initializes a new instance of the {@link ApplicationListClickListener} class.
    *
    * @param binding
    *    The bindings to the activity.
    * @param activity
    *    The activity bound to.
    */

   ApplicationListClickListener(@NonNull final ApplicationListActivity_ViewBinding binding,
                                @NonNull final ApplicationListActivity activity)
   {
      this.binding = binding;
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void doClick(@NonNull final View v)
   {
      // The clicked view is passed through unchanged, so onClick must tell controls apart by the
      // View it receives.
      activity.onClick(v);
   }
}
