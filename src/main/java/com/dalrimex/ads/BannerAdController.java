package com.dalrimex.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.google.android.gms.ads.AdView;
import com.shared.app.util.AppUtils;

import d.c.b.c.a.c_2;
import d.c.b.c.a.e_2;
import d.c.b.c.a.o;
import d.c.b.c.c.b_2;
import d.c.b.c.e.a.i_2;
import d.c.b.c.e.a.kg2;
import d.c.b.c.e.a.la;
import d.c.b.c.e.a.nh2;
import d.c.b.c.e.a.oj2;
import d.c.b.c.e.a.qa;
import d.c.b.c.e.a.s;
import d.c.b.c.e.a.wi2;
import d.c.b.c.e.a.xi2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A controller for a banner {@link AdView} that takes part in the lifecycle
 * of its context. This implementing class is a wrapper that simplifies
 * loading and cleaning up banner ads.
 */
public class BannerAdController extends AdController {
    /**
     * A {@link AtomicBoolean} that determines if the Google Mobile Ads SDK has
     * been initialized.
     * <p>
     * Used to prevent multiple initializations of the SDK.
     */
    public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);

    /**
     * A {@link AtomicBoolean} that determines if a banner {@link AdView} has
     * been set to load. This prevents multiple banner ads from being loaded
     * within the same Activity.
     */
    public final AtomicBoolean adLoaded = new AtomicBoolean(false);

    /**
     * An Id needed to initialize the Google Mobile Ads SDK.
     */
    public final String adUnitId;

    /**
     * A {@link View} that is the parent container to an {@link AdView}.
     */
    public final View adContainer;

    /**
     * A {@link AdView} that displays a banner advertisement.
     */
    public final AdView adView;

    /**
     * A {@link LicenseCheckerLifecycle} that is used to check for a valid
     * license to determine when to either allow/disallow banner ads from being
     * shown.
     */
    public final LicenseCheckerLifecycle licenseChecker;

    /**
     * The license observer is attached last, after adView and its listener are set. It calls
     * loadAd for the current policy response and for every later change while the owner is at
     * least started.
     */
    public <T extends Context & LifecycleOwner> BannerAdController(T context, String adUnitId, View adContainer, AdView adView, LicenseCheckerLifecycle licenseChecker) {
        super(context);

        this.adUnitId = adUnitId;
        this.adContainer = adContainer;
        this.adView = adView;

        // Configure the ad listener which either hides the ad container or loads an ad
        adView.setAdListener(new c_2() {
            @Override
            public void b(int errorCode) {
                // Hide the Ad container
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void f() {
                // Load a new ad
                loadAd();
            }
        });

        // Load an ad whenever the policy response of the license checker changes
        this.licenseChecker = licenseChecker;
        licenseChecker.policyResponse.observe(context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer policyResponse) {
                loadAd();
            }
        });
    }

    /**
     * Loads a banner advertisement if none has been requested yet, otherwise
     * shows the ad container.
     * <p>
     * Depending on the {@link #licenseChecker} policy response an ad may not
     * load at all and the {@link #adContainer} will make itself {@link View#GONE}.
     */
    public void loadAd() {
        // A missing policy response becomes -1, which matches no case. Nothing happens until a
        // value arrives.
        Integer policyResponse = licenseChecker.policyResponse.getValue();
        if (policyResponse == null) {
            policyResponse = -1;
        }

        switch (policyResponse) {
            case 313:
            case 833:
                // An ad has already been requested, only show the ad container
                if (!adLoaded.compareAndSet(false, true)) {
                    adContainer.setVisibility(View.VISIBLE);
                    return;
                }

                // Initialize the Google Mobile Ads SDK the first time an ad is requested
                if (sdkInitialized.compareAndSet(false, true)) {
                    Context applicationContext = context.getApplicationContext();
                    wi2 settingManager = wi2.d();
                    synchronized (settingManager.a) {
                        if (!settingManager.c) {
                            if (applicationContext == null) {
                                throw new IllegalArgumentException("Context cannot be null.");
                            }
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                if (la.b == null) {
                                    la.b = new la();
                                }
                                la.b.b(applicationContext, adUnitId);
                                settingManager.c(applicationContext);
                                // Once settingManager.c is true the block is skipped on every
                                // later call, even if a step below throws RemoteException.
                                settingManager.c = true;
                                settingManager.b.q2(new qa());
                                settingManager.b.U0();
                                nh2 manager = settingManager.b;
                                Runnable runnable = () -> settingManager.a(applicationContext);
                                manager.x7(adUnitId, new b_2<>(runnable));
                                // A value of -1 in both e.a and e.b counts as unset. The
                                // configuration is passed on only when at least one of them
                                // differs from -1.
                                if (settingManager.e.a != -1 || settingManager.e.b != -1) {
                                    o requestConfiguration = settingManager.e;
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        settingManager.b.g7(new oj2(requestConfiguration));
                                    } catch (RemoteException exception) {
                                        AppUtils.logError("Unable to set request configuration parcel.", exception);
                                    }
                                }
                                s.a(applicationContext);
                                i_2<Boolean> flag = s.v2;
                                if (!kg2.j.f.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                                    AppUtils.logInfo("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                    settingManager.f = new xi2(settingManager);
                                }
                            } catch (RemoteException e) {
                                AppUtils.logWarning("MobileAdsSettingManager initialization failed", e);
                            }
                        }
                    }
                }

                // Create ad builder request
                final e_2.a adRequestBuilder = new e_2.a();
                // Reached only on the first call for 313 or 833, so the banner request is sent
                // once per controller.
                adView.b(adRequestBuilder.a());
                break;
            // 593 hides the container and falls through to default, which does nothing more. This
            // response never requests an ad.
            case 593:
                // No ad can be shown for this policy response
                adContainer.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // super.onDestroy has already removed the observer by the time the adView is cleaned up.
        adView.a();
    }

    @Override
    public void onPause() {
        super.onPause();

        adView.c();
    }

    @Override
    public void onResume() {
        super.onResume();

        adView.d();
    }
}
