/*
 * checkLicense ends any earlier check, then binds the pro application's service with a Check that
 * acts as the service connection, the remote result listener and the timeout posted on the
 * main-thread handler. Whichever outcome reaches finish first decides the result: a failed bind, a
 * missing interface, a remote error, a disconnect, the answer or the timeout. The done flag drops
 * the others, and release cancels the timeout and unbinds. No check writes the static status;
 * callers store a result with setStatus.
 */
package com.dalrimex.appmanager.license;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import app.license.LicenseCheckerListener;
import app.license.LicenseService;
import app.logging.Logs;

import com.dalrimex.appmanager.util.ApplicationUtils;

/**
 * Asks the pro application's licence service whether this installation is licensed. Every check
 * ends in exactly one callback: the service's answer, or {@link #NOT_LICENSED} when the pro
 * application is missing, cannot be bound or does not answer in time.
 */
public class LicenseChecker {

    public static final int LICENSED = 256;

    public static final int NOT_LICENSED = 561;

    private static final int UNCHECKED = -1;

    private static final String TAG = LicenseChecker.class.getSimpleName();

    private static final String PRO_PACKAGE = "com.dalrimex.appmanagerpro";

    private static final long TIMEOUT_MS = 10000;

    /**
     * Shared by all instances and volatile, so a setStatus on one thread is seen by reads on
     * others; it stays UNCHECKED until first set.
     */
    private static volatile int status = UNCHECKED;

    /**
     * Receives the result of a check.
     */
    public interface LicenseCallback {
        void onLicenseResult(int status);
    }

    private final Context context;

    /**
     * The timeout runs on the main thread, whatever thread calls checkLicense.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Check check;

    public LicenseChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int status) {
        LicenseChecker.status = status;
    }

    public static boolean isLicensed() {
        return status == LICENSED;
    }

    public static boolean isUnchecked() {
        return status == UNCHECKED;
    }

    /**
     * Starts a check; the callback is called once with its result.
     */
    public synchronized void checkLicense(LicenseCallback callback) {
        // Releasing the previous check cancels its timeout, unbinds it and marks it done, so it
        // never calls back.
        shutdown();
        check = new Check(callback);
        if (!ApplicationUtils.isAppManagerProInstalled(context)) {
            check.finish(NOT_LICENSED);
            return;
        }
        Intent intent = new Intent("com.dalrimex.appmanagerpro.ILicenseCheckerService").setPackage(PRO_PACKAGE);
        boolean bound;
        try {
            // A denied bind is treated like a failed one: both end the check at once as
            // NOT_LICENSED.
            bound = context.bindService(intent, check, Context.BIND_AUTO_CREATE);
        }
        catch (SecurityException e) {
            Logs.log(Log.WARN, TAG, "Unable to bind the licence service", e);
            bound = false;
        }
        if (!bound) {
            check.finish(NOT_LICENSED);
            return;
        }
        // The check is marked bound only after bindService succeeds, so release unbinds only a
        // real binding; the 10-second timeout starts from here.
        check.bound = true;
        handler.postDelayed(check, TIMEOUT_MS);
    }

    /**
     * Ends the running check, if any, without a further callback.
     */
    public synchronized void shutdown() {
        if (check != null) {
            check.release();
            check = null;
        }
    }

    private final class Check extends LicenseCheckerListener.LicenseListenerStub
        implements ServiceConnection, Runnable {

        private final LicenseCallback callback;

        private boolean bound;

        private boolean done;

        Check(LicenseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LicenseService service = LicenseService.LicenseServiceStub.asInterface(binder);
            // A binder that gives no usable interface counts as not licensed.
            if (service == null) {
                finish(NOT_LICENSED);
                return;
            }
            try {
                service.checkLicense(this);
            }
            catch (RemoteException e) {
                Logs.log(Log.WARN, TAG, "Licence check failed", e);
                finish(NOT_LICENSED);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect before any answer ends the check; after finish, the done flag drops it.
            finish(NOT_LICENSED);
        }

        @Override
        public void onLicenseResult(int result) {
            finish(result);
        }

        /**
         * Timeout of the check.
         */
        @Override
        public void run() {
            finish(NOT_LICENSED);
        }

        void finish(int result) {
            // The check-and-set is under the Check's lock, so two outcomes racing from different
            // threads cannot both pass; the callback itself runs outside the lock.
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            release();
            callback.onLicenseResult(result);
        }

        void release() {
            // Setting done here too means a shut-down check drops any later answer or timeout, and
            // clearing bound before unbindService keeps the unbind to at most once.
            handler.removeCallbacks(this);
            synchronized (this) {
                done = true;
                if (bound) {
                    bound = false;
                    try {
                        context.unbindService(this);
                    }
                    catch (IllegalArgumentException e) {
                        Logs.log(Log.DEBUG, TAG, "Licence service was not bound", e);
                    }
                }
            }
        }

    }

}
