/*
 * Passes clicks to the details activity's onClick by way of Butter Knife's
 * DebouncingOnClickListener, which ignores a click arriving too soon after the previous one.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplicationDetailsSecondaryClickListener extends DebouncingOnClickListener
{
  final ApplicationDetailsActivity_ViewBinding binding;
  final ApplicationDetailsActivity activity;

  ApplicationDetailsSecondaryClickListener(final ApplicationDetailsActivity_ViewBinding binding, final ApplicationDetailsActivity activity)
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
