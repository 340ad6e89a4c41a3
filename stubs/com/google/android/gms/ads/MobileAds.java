// Stand-in for Google Mobile Ads' MobileAds (old API): the ad service's entry point.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Initializes the ad service and hands out rewarded video ads.
 */
public final class MobileAds {

    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i(TAG, "initialize(" + applicationCode + ")");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new ad on each call; the real method returns one shared instance.
        return new StandInRewardedVideoAd();
    }

    /**
     * A rewarded video that always loads and, when shown, plays through and grants one reward.
     * Its events are delivered on the main looper.
     */
    private static final class StandInRewardedVideoAd implements RewardedVideoAd {

        private static final RewardItem REWARD = new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        };

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private RewardedVideoAdListener listener;

        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            // The unit id and request are ignored and loading never fails, so
            // onRewardedVideoAdFailedToLoad is never sent.
            mainHandler.post(() -> {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                Log.w(TAG, "show() called before the rewarded video loaded");
                return;
            }
            loaded = false;
            // No video plays: every event through to closing arrives in one posted task.
            mainHandler.post(() -> {
                RewardedVideoAdListener current = listener;
                if (current == null) {
                    return;
                }
                current.onRewardedVideoAdOpened();
                current.onRewardedVideoStarted();
                current.onRewarded(REWARD);
                current.onRewardedVideoCompleted();
                current.onRewardedVideoAdClosed();
            });
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void destroy(Context context) {
            listener = null;
            loaded = false;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
