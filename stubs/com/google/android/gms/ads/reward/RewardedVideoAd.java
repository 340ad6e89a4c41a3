// Stand-in for Google Mobile Ads' RewardedVideoAd (old API): a rewarded video ad, from MobileAds.getRewardedVideoAdInstance.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads a rewarded video and shows it; events go to the {@link RewardedVideoAdListener}.
 */
public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);
}
