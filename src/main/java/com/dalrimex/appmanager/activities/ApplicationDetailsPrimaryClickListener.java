/*
 * Routes clicks to the details activity's onClick through Butter Knife's
 * DebouncingOnClickListener, so a click that follows another too quickly is dropped before
 * reaching the activity.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplicationDetailsPrimaryClickListener extends DebouncingOnClickListener
{
  final ApplicationDetailsActivity_ViewBinding binding;
  final ApplicationDetailsActivity activity;

  ApplicationDetailsPrimaryClickListener(final ApplicationDetailsActivity_ViewBinding binding, final ApplicationDetailsActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    activity.onClick(view);
  }
}
