package com.dalrimex.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.google.android.gms.ads.AdView;
import com.shared.ads.RewardedAdListener;
import com.shared.app.util.AppUtils;

import d.c.b.c.a.e_2;
import d.c.b.c.e.a.jg;
import d.c.b.c.e.a.of2;
import d.c.b.c.e.a.pi2;
import d.c.b.c.e.a.qg;
import d.c.b.c.e.a.sf2;
import d.c.b.c.e.a.vg;
import d.c.b.c.e.a.wi2;
import d.c.b.c.e.a.yg;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A controller that loads rewarded video ads in addition to the banner ad of
 * a {@link BannerAdController}. This implementing class is a wrapper that
 * simplifies loading and cleaning up rewarded video ads.
 */
public class RewardedVideoAdController extends BannerAdController {
    /**
     * A {@link RewardListener} that is notified by the rewarded video ad.
     */
    public final RewardListener rewardListener;

    /**
     * An Id of the rewarded video ad unit to load.
     */
    public final String rewardAdUnitId;

    /**
     * A {@link AtomicBoolean} that determines if a rewarded video ad has been
     * set up. This prevents the rewarded ad and its listener from being set up
     * more than once.
     */
    public final AtomicBoolean rewardRequested = new AtomicBoolean();

    /**
     * The rewarded video advertisement.
     */
    public d.c.b.c.a.b0.b_2 rewardedAd;

    /**
     * The rewarded listener and unit id are assigned after the banner setup in the super
     * constructor.
     */
    public <T extends Context & LifecycleOwner> RewardedVideoAdController(T context, String adUnitId, View adContainer, AdView adView, String rewardAdUnitId, RewardListener rewardListener, LicenseCheckerLifecycle licenseChecker) {
        super(context, adUnitId, adContainer, adView, licenseChecker);

        this.rewardListener = rewardListener;
        this.rewardAdUnitId = rewardAdUnitId;
    }

    /**
     * Loads the banner advertisement, then a rewarded video advertisement.
     */
    @Override
    public void loadAd() {
        // Banner first, then the rewarded ad. Both read the same policy response.
        super.loadAd();

        loadRewardedAd();
    }

    /**
     * Loads a rewarded video advertisement unless the {@link #licenseChecker}
     * policy response does not allow ads. The rewarded ad and its listener are
     * set up on the first call.
     */
    public final void loadRewardedAd() {
        // -1 for a missing response does not equal 593. Unlike the banner path, the rewarded ad
        // still loads before any response arrives.
        Integer policyResponse = licenseChecker.policyResponse.getValue();
        if (policyResponse == null) {
            policyResponse = -1;
        }

        // No ad can be shown for this policy response
        if (policyResponse == 593) {
            return;
        }

        // The rewarded ad is created and its listener attached only on the first call. Every later
        // call reuses rewardedAd and only sends a new request.
        if (rewardRequested.compareAndSet(false, true)) {
            rewardedAd = wi2.d().a(context);

            // Listener that loads the next rewarded ad or notifies the reward listener
            RewardedAdListener adListener = new RewardedAdListener() {
                @Override
                public void t0() {
                    // Requests the next rewarded ad. rewardRequested is already true, so this
                    // skips setup and goes straight to the request.
                    loadRewardedAd();
                }

                @Override
                public void H0(qg reward) {
                    // rewardListener may be null. The reward argument is ignored; the listener
                    // only gets onAdClosed.
                    if (rewardListener != null) {
                        rewardListener.onAdClosed();
                    }
                }
            };
            yg rewardedAdImpl = (yg) rewardedAd;
            synchronized (rewardedAdImpl.c) {
                // The listener is stored on d even when a is null, under the same lock as the
                // remote call.
                rewardedAdImpl.d.b = adListener;
                if (rewardedAdImpl.a != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rewardedAdImpl.a.q0(rewardedAdImpl.d);
                    } catch (RemoteException e) {
                        // A failure here is only logged. rewardRequested stays true, so the
                        // listener setup is not attempted again.
                        AppUtils.logRemoteCallError("#007 Could not call remote method.", e);
                    }
                }
            }
        }

        // Create ad builder request, and load the rewarded ad with it
        final e_2.a adRequestBuilder = new e_2.a();
        e_2 adRequest = adRequestBuilder.a();
        yg rewardedAdImpl = (yg) rewardedAd;
        pi2 requestParcel = adRequest.a;
        synchronized (rewardedAdImpl.c) {
            // When a is null the request is skipped without any log.
            if (rewardedAdImpl.a != null) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    jg adInterface = rewardedAdImpl.a;
                    of2 adRequestParcel = sf2.a(rewardedAdImpl.b, requestParcel);
                    adInterface.Y5(new vg(adRequestParcel, rewardAdUnitId));
                } catch (RemoteException e) {
                    AppUtils.logRemoteCallError("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (rewardedAd != null) {
            yg rewardedAdImpl = (yg) rewardedAd;
            synchronized (rewardedAdImpl.c) {
                rewardedAdImpl.d.b = null;
                if (rewardedAdImpl.a != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rewardedAdImpl.a.N6(new d.c.b.c.c.b_2<>(context));
                    } catch (RemoteException e) {
                        AppUtils.logRemoteCallError("#007 Could not call remote method.", e);
                    }
                }
            }
            // With rewardedAd null, later onPause and onResume calls skip the rewarded ad.
            // rewardRequested stays true.
            rewardedAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // rewardedAd is null until the first loadRewardedAd that passes the policy check, and
        // again after onDestroy.
        if (rewardedAd != null) {
            yg rewardedAdImpl = (yg) rewardedAd;
            synchronized (rewardedAdImpl.c) {
                if (rewardedAdImpl.a != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rewardedAdImpl.a.G3(new d.c.b.c.c.b_2<>(context));
                    } catch (RemoteException e) {
                        AppUtils.logRemoteCallError("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (rewardedAd != null) {
            yg rewardedAdImpl = (yg) rewardedAd;
            synchronized (rewardedAdImpl.c) {
                if (rewardedAdImpl.a != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rewardedAdImpl.a.Y1(new d.c.b.c.c.b_2<>(context));
                    } catch (RemoteException e) {
                        AppUtils.logRemoteCallError("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    /**
     * An interface used to listen for rewarded ad events.
     */
    public interface RewardListener {
        /**
         * Called by the listener of the rewarded video ad.
         */
        void onAdClosed();
    }
}
