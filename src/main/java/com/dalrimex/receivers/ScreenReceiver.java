/*
 * Listens for screen-on and screen-off broadcasts, records the latest state in an atomic flag, and
 * forwards each one to an overridable hook. The filter and dispatch are final, so subclasses
 * supply only the hooks.
 */
package com.dalrimex.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.util.IntentUtils;
import app.util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public abstract class ScreenReceiver extends BroadcastReceiver
{
    private AtomicBoolean screenOn = new AtomicBoolean();

    @Override
    protected final IntentFilter getIntentFilter()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        return filter;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = IntentUtils.getAction(intent);

        // Intents without an action are dropped here, since switching on a null string would
        // throw. Any action other than the two screen actions passes through the switch with no
        // effect.
        if (StringUtils.isEmpty(action))
        {
            return;
        }

        switch (action)
        {
            case Intent.ACTION_SCREEN_OFF:
            {
                screenOn.set(false);
                onScreenOff();
                break;
            }
            case Intent.ACTION_SCREEN_ON:
            {
                screenOn.set(true);
                onScreenOn();
                break;
            }
        }
    }

    protected void onScreenOff() { }

    protected void onScreenOn() { }
}
