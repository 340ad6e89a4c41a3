/*
 * Ties a system broadcast receiver to a lifecycle. The constructor adds it as an observer, and
 * start and resume register it with the stored context using the subclass's intent filter. Stop
 * and pause unregister it, and destroy removes the observer.
 */
package com.dalrimex.receivers;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver implements LifecycleObserver
{
    /**
     * Guards registration state so register and unregister are idempotent.
     */
    protected final AtomicBoolean registered = new AtomicBoolean(false);

    protected final Context   context;
    protected final Lifecycle lifecycle;

    public BroadcastReceiver()
    {
        this.context  = null;
        this.lifecycle = null;
    }

    /**
     * Accepts one object that is both a context and a lifecycle owner, and observes that object's
     * own lifecycle.
     */
    public <T extends Context & LifecycleOwner> BroadcastReceiver(T contextOwner)
    {
        this(contextOwner, contextOwner.getLifecycle());
    }

    public BroadcastReceiver(Context context, Lifecycle lifecycle)
    {
        this.context  = context;
        this.lifecycle = lifecycle;

        lifecycle.addObserver(this);
    }

    protected abstract IntentFilter getIntentFilter();

    public void register(Context context)
    {
        // Only the call that flips the flag from false to true registers. For example, resume
        // arriving right after start finds the flag already true and skips a second registration,
        // and unregister likewise skips a receiver that is not registered.
        if (registered.compareAndSet(false, true))
        {
            context.registerReceiver(this, getIntentFilter());
        }
    }

    public void unregister(Context context)
    {
        if (registered.compareAndSet(true, false))
        {
            context.unregisterReceiver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart()
    {
        register(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop()
    {
        unregister(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume()
    {
        register(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause()
    {
        unregister(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy()
    {
        lifecycle.removeObserver(this);
    }
}
