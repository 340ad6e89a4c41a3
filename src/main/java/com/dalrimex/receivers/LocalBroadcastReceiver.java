/*
 * Keeps the base class's lifecycle-driven registration but routes register and unregister through
 * the in-process local broadcast manager. As a result, only broadcasts sent within this app's
 * process reach it, and the shared atomic flag still prevents duplicate registration.
 */
package com.dalrimex.receivers;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;

@SuppressWarnings("unused")
@Deprecated
public abstract class LocalBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void register(Context context)
    {
        if (registered.compareAndSet(false, true))
        {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, getIntentFilter());
        }
    }

    @Override
    public void unregister(Context context)
    {
        if (registered.compareAndSet(true, false))
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }
}
