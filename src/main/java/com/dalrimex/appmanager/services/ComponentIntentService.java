/*
 * Runs each started intent in turn on one background HandlerThread: onStartCommand queues the
 * intent with its start id, the handler passes it to the subclass's onHandleIntent, then schedules
 * a delayed stop. A later intent cancels that pending stop and restarts the delay, so the service
 * stops only after it has been idle for the timeout. onCreate must run before any start, since it
 * builds the looper and handler that onStartCommand uses.
 */
package com.dalrimex.appmanager.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class ComponentIntentService extends Service
{
    private String workerName;
    /**
     * Idle delay in milliseconds before the service stops itself, 15000 being fifteen seconds; a
     * negative value skips the delayed stop.
     */
    private int workerTimeout = 15000;
    private volatile ServiceHandler serviceHandler;
    private volatile Looper serviceLooper;
    private boolean redeliverIntent;
    private final StopSelfRunnable stopSelfTask = new StopSelfRunnable();
    // Written and read on the worker thread only, by handleMessage and the stop task it posts.
    private int lastStartId;

    private class StopSelfRunnable implements Runnable
    {
        @Override
        public void run()
        {
            // Stops only if no start arrived after the last handled one.
            stopSelf(lastStartId);
        }
    }

    private final class ServiceHandler extends Handler
    {
        public ServiceHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Dropping the earlier pending stop keeps only one stop queued; e.g. intents finishing
            // at 0 s and 10 s stop the service at 25 s, not at 15 s, because the first stop would
            // already carry the newer start id.
            serviceHandler.removeCallbacks(stopSelfTask);
            lastStartId = msg.arg1;
            onHandleIntent((Intent) msg.obj);

            if (workerTimeout >= 0)
            {
                serviceHandler.postDelayed(stopSelfTask, workerTimeout);
            }
        }
    }

    public ComponentIntentService(final String name)
    {
        workerName = name;
    }

    protected abstract void onHandleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        HandlerThread thread = new HandlerThread("IntentService[" + workerName + "]");
        thread.start();

        serviceLooper = thread.getLooper();
        serviceHandler = new ServiceHandler(serviceLooper);
    }

    @Override
    public void onDestroy()
    {
        serviceLooper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        serviceHandler.sendMessage(msg);

        return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }
}
