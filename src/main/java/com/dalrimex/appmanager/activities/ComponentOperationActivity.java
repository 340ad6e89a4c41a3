/*
 * Base for screens that run component operations. It shows a loading overlay while
 * ComponentOperationService works and offers a rewarded video to unlock features. The two
 * receivers are registered in onResume and unregistered in onPause, so broadcasts affect the
 * screen only while it is resumed. One broadcast shows or hides the overlay, and the other re-runs
 * the update check. The rewarded ad is created and first loaded in onCreate and reloaded after
 * each close, and an earned reward is passed to the subclass through onRewardGranted.
 */
package com.dalrimex.appmanager.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.IntentUtils;
import app.util.StringUtils;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.MessageDialogFragment;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.services.ComponentOperationService;
import com.dalrimex.appmanager.util.IntentLauncher;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.receivers.LocalBroadcastReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public abstract class ComponentOperationActivity extends Activity implements BaseDialogFragment.OnClickResultListener, RewardedVideoAdListener
{
  /**
   * Set by ComponentOperationActivity_ViewBinding and used by showLoading and hideLoading.
   */
  View _loadingLayout;

  TextView _loadingTextView;

  private final ComponentOperationReceiver operationReceiver = new ComponentOperationReceiver();
  private final VersionContainerAvailableReceiver versionReceiver = new VersionContainerAvailableReceiver();

  /**
   * Assigned in onCreate. onPause, onResume and onDestroy use it without a null check, so it must
   * be set before them.
   */
  private RewardedVideoAd adManager;

  /**
   * Starts the update prompt with request code 2 when shouldShowUpdate allows it; neither caller
   * here uses the returned flag.
   */
  private boolean launchUpdateIfAvailable()
  {
    if (UpdateApplicationActivity.shouldShowUpdate(this)) {
      UpdateApplicationActivity.start(this, 2);
      return true;
    }
    return false;
  }

  private void loadAdRequest()
  {
    // Requests a rewarded video for the unit id held by BaseApplication; the result arrives
    // through the listener callbacks below.
    adManager.loadAd(BaseApplication.getInstance().getAdUnitId(), new AdRequest.Builder().build());
  }

  protected void hideLoading()
  {
    _loadingLayout.setVisibility(View.GONE);
  }

  @Override
  public void onRewardedVideoAdClosed()
  {
    // A shown rewarded ad is not reused, so a new one is requested for the next Watch video offer.
    loadAdRequest();
  }

  @Override
  public void onRewardedVideoAdLeftApplication()
  {

  }

  @Override
  public void onRewardedVideoAdLoaded()
  {

  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode)
  {

  }

  @Override
  public void onRewardedVideoAdOpened() {

  }

  @Override
  public void onRewardedVideoStarted()
  {

  }

  @Override
  public void onRewardedVideoCompleted()
  {

  }

  @Override
  public void onDialogResult(BaseDialogFragment dialog, int result)
  {
    // Only dialog id 3 from showFeatureUnavailable is handled; the negative button and any other
    // id do nothing.
    if (3 == dialog.getDialogId()) {
      switch (result)
      {
        case Dialog.BUTTON_POSITIVE:
        {
          IntentLauncher.openDefault(this);
          break;
        }
        case Dialog.BUTTON_NEUTRAL:
        {
          // Checked again because the ad may no longer be loaded by the time the button is
          // pressed.
          if ((null != adManager) && (adManager.isLoaded()))
          {
            adManager.show();
          }
          break;
        }
      }
    }
  }

  protected void showFeatureUnavailable(boolean withVideo)
  {
    int dialogId = 3;
    // The video option needs both the caller's request and a loaded ad. For example, withVideo
    // true with no ad loaded gives the plain message and a null neutral button text.
    withVideo = (withVideo) && (null != adManager) && (adManager.isLoaded());
    String positiveButtonText = StringResources.getString(this, android.R.string.ok);
    String neutralButtonText = withVideo ? StringResources.getString(this, StringIds.watch_video) : null;
    String negativeButtonText = StringResources.getString(this, android.R.string.cancel);
    int resId = withVideo ? StringIds.feature_unavailable_video : StringIds.feature_unavailable;
    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(dialogId, StringResources.getString(this, resId),
          positiveButtonText, neutralButtonText, negativeButtonText);
    showDialogFragment(messageDialogFragment, true);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    adManager = MobileAds.getRewardedVideoAdInstance(this);
    // The listener is set before the first load so that load and reward callbacks reach this
    // activity.
    adManager.setRewardedVideoAdListener(this);

    loadAdRequest();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    adManager.destroy(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    // Unregistering here, and registering again in onResume, limits overlay and update reactions
    // to the resumed screen.
    operationReceiver.unregister(this);
    versionReceiver.unregister(this);

    adManager.pause(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    operationReceiver.register(this);
    versionReceiver.register(this);

    // Runs on every resume, so coming back to the screen can open the update prompt again once its
    // delay has passed.
    launchUpdateIfAvailable();

    adManager.resume(this);
  }

  @Override
  public void onRewarded(RewardItem rewardItem)
  {
    onRewardGranted();
  }

  /**
   * Called when the user has earned the reward of a rewarded video; subclasses decide what it
   * unlocks.
   */
  protected abstract void onRewardGranted();

  protected void showLoading(String message)
  {
    _loadingLayout.setVisibility(View.VISIBLE);
    _loadingTextView.setText(message);
  }

  /**
   * Re-runs the update check when a version-information broadcast arrives while the activity is
   * resumed.
   */
  private class VersionContainerAvailableReceiver extends LocalBroadcastReceiver
  {
    @Override
    protected IntentFilter getIntentFilter()
    {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.dalrimex.appmanager.action.VERSION_CONTAINER_AVAILABLE");
      return intentFilter;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
      String action = IntentUtils.getAction(intent);
      if ("com.dalrimex.appmanager.action.VERSION_CONTAINER_AVAILABLE".equals(action))
      {
        launchUpdateIfAvailable();
      }
    }
  }

  /**
   * Drives the loading overlay: a processing broadcast shows it with the current status, and a
   * completed broadcast hides it. Empty or other actions are ignored.
   */
  public class ComponentOperationReceiver extends LocalBroadcastReceiver
  {
    @Override
    protected IntentFilter getIntentFilter()
    {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.dalrimex.appmanager.action.COMPONENT_OPERATION_COMPLETED");
      intentFilter.addAction("com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATION");

      return intentFilter;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
      String action = IntentUtils.getAction(intent);
      if(StringUtils.isEmpty(action))
      {
        return;
      }

      switch (action)
      {
        case "com.dalrimex.appmanager.action.COMPONENT_OPERATION_COMPLETED":
        {
          hideLoading();

          break;
        }
        case "com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATION":
        {
          // The status is read from the service, not the intent, so each processing broadcast
          // refreshes the text with the latest value.
          String status = ComponentOperationService.getStatus(ComponentOperationActivity.this);
          showLoading(status);
        }
      }
    }
  }
}
