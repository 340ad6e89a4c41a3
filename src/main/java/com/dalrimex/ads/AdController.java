package com.dalrimex.ads;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Base class for ad controllers that observe the {@link Lifecycle} of their
 * context and stop observing it once it is destroyed.
 */
public abstract class AdController implements LifecycleObserver {
    /**
     * Takes a context that is also a LifecycleOwner, such as an activity, so one object supplies
     * both the context and the lifecycle to observe.
     */
    public final Context context;
    public final Lifecycle lifecycle;

    public <T extends Context & LifecycleOwner> AdController(T context) {
        this.lifecycle = context.getLifecycle();
        this.context = context;

        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removing itself on destroy keeps the lifecycle from holding this controller once its
        // owner is gone.
        lifecycle.removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }
}
