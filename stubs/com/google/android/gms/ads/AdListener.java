// Stand-in for Google Mobile Ads' AdListener (old API): banner ad events, all no-ops by default.
package com.google.android.gms.ads;

/**
 * Receives the events of an {@link AdView}. Override the ones of interest.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
