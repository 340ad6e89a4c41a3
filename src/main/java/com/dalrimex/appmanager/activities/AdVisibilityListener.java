/*
 * Shows the activity's ad area when an ad loads and hides it with View.GONE when loading fails,
 * through the activity's setAdVisibility.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener
{
  final Activity activity;

  AdVisibilityListener(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    activity.setAdVisibility(View.GONE);
  }

  @Override
  public void onAdLoaded()
  {
    activity.setAdVisibility(View.VISIBLE);
  }
}
