package com.dalrimex.appmanager.content;

import static androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
import static androidx.lifecycle.Lifecycle.Event.ON_PAUSE;
import static androidx.lifecycle.Lifecycle.Event.ON_RESUME;
import static androidx.lifecycle.Lifecycle.Event.ON_START;
import static androidx.lifecycle.Lifecycle.Event.ON_STOP;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.MutableLiveData;

import app.logging.Logs;
import app.util.IntentUtils;
import app.util.StringUtils;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.components.ComponentList;
import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.models.PackageChange;
import com.dalrimex.appmanager.sync.CountDownGate;
import com.dalrimex.receivers.BroadcastReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects information from every application installed on this device. This class also provides a
 * method to register a {@link ChangeListener}, which notifies when there are changes to the
 * installed applications on the device.
 */
public class ApplicationWatcher
{
    private static final String TAG = ApplicationWatcher.class.getSimpleName();

    // A single instance of ApplicationWatcher
    private static ApplicationWatcher instance;

    // The core android package
    private static PackageInfo coreAndroidPackage;

    // Use a separate object for synchronization on the instance to prevent creating multiple
    // instances in a non UI thread
    private static final Object instanceLock = new Object();

    // A set of ignored package names, a name ending in '.*' ignores every package with that prefix;
    // copy-on-write, so a check may iterate it while ignorePackage adds to it
    private static final Set<String> ignoredPackages = new CopyOnWriteArraySet<>();

    // The list of all applications
    private ComponentList<ApplicationEntry> applications = new ComponentList<>();

    // Synchronization object for setting applications
    private final Object applicationsLock = new Object();

    // The handler which posts to the main looper
    private Handler handler = new Handler(Looper.getMainLooper());

    // Set to true once the loading task has started
    private AtomicBoolean loading = new AtomicBoolean(false);

    // The collection of registered change listeners
    private final HashSet<ChangeListener> listeners = new HashSet<>();

    // Synchronization object for setting listeners
    private final Object listenersLock = new Object();

    // Live data with a boolean state to delegate the loading state of this class
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    // The pending operations that can modify the application entries list
    private final LinkedBlockingDeque<PendingOperation> pendingOperations =
            new LinkedBlockingDeque<>();

    // Synchronization object for pending operations list
    private final Object pendingLock = new Object();

    // The package receiver
    private final PackageReceiver packageReceiver = new PackageReceiver();

    // Set to true if this class is listening for package updates and loading packages
    private final AtomicBoolean watching = new AtomicBoolean(false);

    // The gate for starting and stopping the background operations thread
    private final CountDownGate gate = new CountDownGate(false);

    // The lock used to synchronize two-way attaching and detaching process
    private final Object watchLock = new Object();

    // The app manager instance
    private final BaseApplication appManager;

    // The background thread which processes queued operations
    private PendingOperationThread operationThread;

    /**
     * Entries ending in '.*' match by prefix once those two characters are dropped, so
     * 'com.dalrimex.*' ignores 'com.dalrimex.appmanager'. All other entries must match exactly.
     */
    static
    {
        ignoredPackages.add("android");
        ignoredPackages.add("com.anddoes.launcher");
        ignoredPackages.add("com.anddoes.launcher.pro");
        ignoredPackages.add("com.android.vending");
        ignoredPackages.add("com.avast.android.antitheft");
        ignoredPackages.add("com.dalrimex.*");
        ignoredPackages.add("com.google.android.gms");
        ignoredPackages.add("com.noshufou.android.su");
        ignoredPackages.add("com.samsung.android.themecenter");
        ignoredPackages.add("com.samsung.android.themestore");
        ignoredPackages.add("com.sec.android.app.samsungapps");
        ignoredPackages.add("eu.chainfire.supersu");
        ignoredPackages.add("org.zenthought.android.su");
    }

    /**
     * Creates a new watcher which collects information from all available applications on this
     * device, starts the pending operation thread and registers the package receiver.
     *
     * @param appManager The app manager instance.
     */
    private ApplicationWatcher(final BaseApplication appManager)
    {
        log("ctor()");
        // Set the app manager
        this.appManager = appManager;
        // Set the initial loading state as false
        this.loadingState.setValue(false);
        // Create and start the pending operation thread
        this.operationThread = new PendingOperationThread();
        // The operation thread starts before the receiver is registered, so it already exists when
        // the first broadcast queues work. It processes nothing until it gets past gate.await().
        this.operationThread.start();
        // Set the package receiver
        this.packageReceiver.register(this.appManager);
    }

    /**
     * Internal method for registering a new change listener. This method will also add the change
     * listener to the collection of listeners.
     *
     * @param changeListener The change listener.
     * @see ApplicationEntry
     */
    private void attachInternal(final ChangeListener changeListener)
    {
        // Listener changes and the start decision share listenersLock, so an attach cannot
        // interleave with a detach that is stopping the watcher.
        synchronized(listenersLock)
        {
            // Set semantics make repeated attaches harmless. A listener attached on both ON_START
            // and ON_RESUME is stored once.
            if(listeners.add(changeListener))
            {
                log("attachInternal(" + Integer.toHexString(changeListener.hashCode()) + "): " +
                        listeners.size() + " listeners <- " +
                        changeListener.getClass().getSimpleName());
            }
            // Only start watching if not already watching
            if(!watching.get())
            {
                // startWatching() checks the flag again atomically, so a second call here does
                // nothing.
                startWatching();
            }
        }
    }

    /**
     * Static convenience method for accessing the singleton instance of {@link ApplicationWatcher}
     * and removing a listener.
     *
     * @param changeListener The change listener.
     * @see ApplicationEntry
     */
    private static void detachListener(final ChangeListener changeListener)
    {
        // Creates the singleton on first use.
        getInstance().detachInternal(changeListener);
    }

    /**
     * Internal method for removing a change listener. This method will also remove the change
     * listener from the collection of listeners.
     *
     * @param changeListener The change listener.
     */
    private void detachInternal(final ChangeListener changeListener)
    {
        synchronized(listenersLock)
        {
            // Removing a listener that is not in the set does nothing, which covers ON_PAUSE
            // followed by ON_STOP.
            if(listeners.remove(changeListener))
            {
                log("detachInternal(" + Integer.toHexString(changeListener.hashCode()) + "): " +
                        listeners.size() + " listeners -> " +
                        changeListener.getClass().getSimpleName());
            }
            // Do not watch packages or load packages if there are no listeners
            if(listeners.size() <= 0)
            {
                // Reached on every detach that leaves the set empty, including repeated ones.
                stopWatching();
            }
        }
    }

    /**
     * Static convenience method which adds the listener and starts watching if the watcher is not
     * already watching.
     *
     * @param changeListener The change listener.
     */
    private static void attachListener(final ChangeListener changeListener)
    {
        // Creates the singleton on first use.
        getInstance().attachInternal(changeListener);
    }

    /**
     * Removes an application based on the package name.
     *
     * @param packageName The package name.
     */
    private void removeApplication(final String packageName)
    {
        // Synchronize on the applications lock
        synchronized(applicationsLock)
        {
            // Attempt to remove the application
            if(applications.removeByName(packageName))
            {
                // Notify the listeners
                notifyListeners(packageName, PackageChange.Removed);
            }
        }
    }

    /**
     * Logging hook, currently does nothing.
     */
    private void log(final String message)
    {
    }

    /**
     * Gets the log tag used by {@link Logs}.
     */
    static String getTag()
    {
        return TAG;
    }

    /**
     * Gets the collection of all available {@link ApplicationEntry} objects found on this device.
     *
     * @return The collection of applications.
     */
    public static ComponentList<ApplicationEntry> getApplications()
    {
        // Returns the live list, not a copy. It is rebuilt and modified on background threads
        // under applicationsLock.
        return getInstance().applications;
    }

    /**
     * Gets the singleton instance of {@link ApplicationWatcher}. If this is the first time this
     * method is called, a new instance of {@link ApplicationWatcher} will be instantiated.
     *
     * @return The singleton instance of {@link ApplicationWatcher}.
     */
    public static ApplicationWatcher getInstance()
    {
        // The null check and the construction both run under instanceLock, so concurrent callers
        // get one instance. The thread is started and the receiver registered exactly once.
        synchronized(instanceLock)
        {
            if(instance == null)
            {
                instance = new ApplicationWatcher(BaseApplication.getInstance());
            }
        }
        // Read after leaving the lock. This thread either wrote the value or saw it non-null
        // inside the lock, so the value is visible.
        return instance;
    }

    /**
     * Gets the loading state for this package. If this package is currently loading, this state
     * will be {@code true}, otherwise, this state will be {@code false}.
     *
     * @return The loading state for {@link ApplicationWatcher}.
     */
    public static LiveData<Boolean> getLoadingState()
    {
        return getInstance().loadingState;
    }

    /**
     * Checks whether or not the given package name is ignored. A package is ignored if it equals
     * one of the ignored package names, or if it starts with the prefix of an ignored name ending
     * in '.*' (e.g., the package name is 'android.test.app' and the ignored package name is
     * 'android.*').
     *
     * @param packageName The package name.
     * @return {@code true} if the package is ignored, {@code false} otherwise.
     */
    public static boolean isIgnored(final String packageName)
    {
        // Empty strings and null references are never ignored
        if(StringUtils.isEmpty(packageName))
        {
            return false;
        }
        for(String ignoredPackage : ignoredPackages)
        {
            if(!StringUtils.isEmpty(ignoredPackage))
            {
                if(ignoredPackage.endsWith(".*"))
                {
                    // Check if the package name starts with the ignored package,
                    // also trim the '.*' at the end
                    if(packageName.startsWith(ignoredPackage.substring(0,
                                                                       ignoredPackage.length() - 2)))
                    {
                        return true;
                    }
                }
                else if(ignoredPackage.equals(packageName))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the false-to-true transition opens the gate and may start a load, so repeated calls
     * from attaches do nothing.
     */
    private void startWatching()
    {
        log("startWatching()");
        synchronized(watchLock)
        {
            if(watching.compareAndSet(false, true))
            {
                // Open the gate to notify the pending operation thread
                gate.open();
                // If we didn't have any applications, run the task
                if(applications.size() <= 0)
                {
                    // A full load happens only while the list is empty. After that, queued
                    // broadcast operations keep the list current.
                    new LoadApplicationsTask(this).execute();
                }
            }
        }
    }

    /**
     * Stops watching for package changes.
     */
    private void stopWatching()
    {
        log("stopWatching()");
        synchronized(watchLock)
        {
            if(!watching.compareAndSet(true, false))
            {
                return;
            }
            // Close the gate to go to dormant state
            gate.reset();
        }
    }

    /**
     * Gets the application associated with this package name. If it cannot be found, this method
     * will return {@code null}.
     *
     * @param packageName The package name.
     * @return {@link ApplicationEntry} if found. {@code null} is returned otherwise.
     */
    public static ApplicationEntry getApplication(final String packageName)
    {
        // Returns null for unknown names and for ignored packages, because those are never added.
        return getApplications().getComponent(packageName);
    }

    /**
     * Notifies changes to all listeners.
     */
    private void notifyListeners(// The changed package name
                                 final String packageName,
                                 // The type of change
                                 final PackageChange change)
    {
        // Synchronize on the change listeners when we iterate
        synchronized(listenersLock)
        {
            for(final ChangeListener changeListener : listeners)
            {
                if(changeListener != null)
                {
                    // Callbacks run later on the main looper, after listenersLock is released. A
                    // listener detached after the post still receives the queued call.
                    handler.post(() -> changeListener.onPackageChanged(packageName, change));
                }
            }
        }
    }

    /**
     * Appends the package name to the list of ignored packages and removes every application that
     * is now ignored from the application list. The list of ignored packages is static, and will
     * continue to ignore this package until the app is closed.
     *
     * @param packageName The package name to ignore.
     */
    public static void ignorePackage(final String packageName)
    {
        // Adding the name first makes later broadcasts and loads skip the package as well.
        ignoredPackages.add(packageName);
        // Synchronize on applications lock
        synchronized(getInstance().applicationsLock)
        {
            // List of ignored packages
            final ArrayList<String> ignored = new ArrayList<>();
            // Names are collected first because removing entries while iterating the list would
            // throw ConcurrentModificationException.
            for(final ApplicationEntry entry : getApplications())
            {
                if(getInstance().isIgnored(entry.getComponentName()))
                {
                    ignored.add(entry.getComponentName());
                }
            }
            for(final String ignoredPackageName : ignored)
            {
                // applicationsLock is already held here. Java monitors are reentrant, so
                // removeApplication can acquire it again.
                getInstance().removeApplication(ignoredPackageName);
            }
        }
    }

    /**
     * Processes the given package name, called from the pending operation thread for added and
     * changed packages.
     *
     * @param packageName The package name to process.
     */
    private void processPackage(final String packageName,
                                final PackageChange change)
    {
        // Null or empty names are dropped without notifying anyone.
        if(StringUtils.isEmpty(packageName))
        {
            return;
        }
        // Trim the package name to remove any excess whitespace
        final String trimmedName = packageName.trim();
        // First, check whether this package should be ignored
        if(isIgnored(trimmedName))
        {
            return;
        }
        // Added and Changed both rebuild the entry from the package manager. add() replaces an
        // equal entry before the list is re-sorted.
        try
        {
            // Get the package manager
            final PackageManager packageManager = appManager.getPackageManager();
            // Attempt to get the package info using this package name
            final PackageInfo packageInfo =
                    packageManager.getPackageInfo(trimmedName,
                                                  PackageManager.GET_SERVICES |
                                                  PackageManager.GET_SIGNATURES |
                                                  PackageManager.GET_DISABLED_COMPONENTS);
            // Synchronize on applications list
            synchronized(applicationsLock)
            {
                // Create a new application entry and add it immediately
                applications.add(new ApplicationEntry(packageInfo, packageManager));
                // Keep the list sorted
                Collections.sort(applications);
            }
            // Notify package has been changed
            notifyListeners(trimmedName, change);
        }
        catch(final PackageManager.NameNotFoundException e)
        {
            // When the package cannot be found, the list stays as it is and no listener is
            // notified.
            Logs.log(Log.INFO, TAG, "Package '" + trimmedName + "' was not found", e);
        }
    }

    /**
     * Gets the core android package.
     *
     * @param packageManager The package manager.
     * @return The core android package information.
     */
    public static PackageInfo getCoreAndroidPackage(final PackageManager packageManager)
    {
        // Load the core package only once
        synchronized(instanceLock)
        {
            // A failed lookup leaves the cache null, so the next call tries again.
            if(coreAndroidPackage == null)
            {
                try
                {
                    coreAndroidPackage =
                            packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
                }
                catch(final PackageManager.NameNotFoundException e)
                {
                    Log.e(TAG, "Unable to locate core android package");
                }
            }
        }
        return coreAndroidPackage;
    }

    /**
     * A callback listener which fires when a package is added, changed or removed. The listener is
     * invoked on the main thread.
     */
    public interface ChangeListener
    {
        /**
         * Called when the package changes.
         *
         * @param packageName The package name to change.
         * @param change      The change which occurred on this package name.
         */
        void onPackageChanged(final String packageName, final PackageChange change);
    }

    /**
     * Records an operation which needs to be performed on the application collection. Two
     * operations are equal when they refer to the same package name.
     */
    private static class PendingOperation
    {
        // The type of change
        private final PackageChange change;
        // The package name
        private final String packageName;

        /**
         * @see PackageChange
         */
        PackageChange getChange()
        {
            return change;
        }

        /**
         * Gets the name of this package.
         */
        String getPackageName()
        {
            return packageName;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(final Object object)
        {
            // The only object we care about in this equals method is the package name
            if (object instanceof PendingOperation)
            {
                // Equality uses the package name only, so queueOperation drops every queued
                // operation for that package, whatever its change. If Added and then Removed are
                // queued for one package, only Removed remains.
                return packageName.equals(((PendingOperation) object).getPackageName());
            }
            // Any other object falls back to identity, which is false here because the object is
            // not this instance.
            return super.equals(object);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString()
        {
            return PackageChange.class.getSimpleName() + ": '" + getPackageName() + "' - " +
                    getChange();
        }

        /**
         * Creates a new instance of {@link PendingOperation}.
         *
         * @param packageName The package name.
         * @param change      The type of change.
         * @see PackageChange
         */
        private PendingOperation(final String packageName, final PackageChange change)
        {
            this.change = change;
            this.packageName = packageName;
        }
    }

    /**
     * A thread which contains the pending operation processing logic. In every iteration it waits
     * on the {@link CountDownGate} instance and then processes queued operations until none
     * arrives for a minute.
     */
    private class PendingOperationThread extends Thread
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public void run()
        {
            //noinspection InfiniteLoopStatement
            while(true)
            {
                log("PendingOperationThread: waiting");
                // Wait until the gate is opened
                gate.await();
                log("PendingOperationThread: checking queue");
                // Each pass drains the queue until a minute goes by with no operation, then
                // returns to gate.await().
                try
                {
                    // Wait for the next operation inside the queue
                    PendingOperation operation =
                            pendingOperations.poll(1, TimeUnit.MINUTES);
                    // Process while operations are not null
                    while(operation != null)
                    {
                        // Log operation
                        log("PendingOperationThread: processing " + operation);
                        // Process based on the operation type
                        switch(operation.getChange())
                        {
                            // Package was added or updated
                            case Added:
                            case Changed:
                                // The actual change type is passed through so listeners can tell
                                // an add from a change.
                                processPackage(operation.getPackageName(), operation.getChange());
                                break;
                            // Package was removed
                            case Removed:
                                // Listeners are notified only if an entry with that name existed.
                                removeApplication(operation.getPackageName());
                                break;
                            // Any other change value is dropped.
                            default:
                                break;
                        }
                        // Get the next operation from queue
                        operation = pendingOperations.poll(1, TimeUnit.MINUTES);
                    }
                }
                catch(final InterruptedException e)
                {
                    // This exception is thrown when this thread is interrupted while waiting
                    Logs.log(Log.WARN, getTag(), "PendingOperationThread was interrupted", e);
                    // An interrupt ends this thread, and queued operations are no longer processed
                    // after that.
                    throw new RuntimeException("PendingOperationThread was interrupted, " +
                                               "unable to recover from this", e);
                }
            }
        }
    }

    /**
     * Adds the package to the pending operation queue. If any pending operations were queued with
     * the same package name, this method will remove them from the queue and add the new operation
     * to the back of the queue, in other words, updating this entry.
     *
     * @param packageName The package name.
     * @param change      The type of change.
     */
    private void queueOperation(final String packageName, final PackageChange change)
    {
        // Synchronize on pending operations list
        synchronized(pendingLock)
        {
            // Create a new pending operation entry
            final PendingOperation operation = new PendingOperation(packageName, change);
            // Remove all occurrences of this pending operation
            while(pendingOperations.removeFirstOccurrence(operation))
            {
                // Log package being removed
                log("Removing existing operation for " + packageName);
            }
            // Add the operation to the back of the queue
            pendingOperations.add(operation);
        }
    }

    /**
     * This is a static nested class, so the watcher is passed in explicitly and kept in a field.
     */
    private static final class LoadApplicationsTask extends AsyncTask<Void, Void, Void>
    {
        // The watcher instance
        private final ApplicationWatcher watcher;

        // True if the task was started
        private boolean started = false;

        /**
         * Creates a new instance of {@link LoadApplicationsTask}.
         *
         * @param watcher The watcher instance.
         */
        LoadApplicationsTask(final ApplicationWatcher watcher)
        {
            // Set the watcher instance
            this.watcher = watcher;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected Void doInBackground(final Void... voids)
        {
            // Immediately exit if the task was not started
            if(!started)
            {
                // A task that did not win the loading flag does nothing and leaves the loading
                // state unchanged.
                return null;
            }
            // Synchronize on the applications lock
            synchronized(watcher.applicationsLock)
            {
                // Start time for the load duration logged below.
                final Date date = new Date();
                // The whole rebuild runs under applicationsLock, so processPackage and
                // removeApplication cannot interleave with it.
                watcher.applications.clear();
                // Get the package manager
                final PackageManager packageManager = watcher.appManager.getPackageManager();
                // Get installed packages
                final List<PackageInfo> packages =
                        packageManager.getInstalledPackages(PackageManager.GET_SERVICES |
                                                            PackageManager.GET_SIGNATURES |
                                                            PackageManager.GET_DISABLED_COMPONENTS);
                // Entries are added unsorted and sorted once at the end.
                for(PackageInfo packageInfo : packages)
                {
                    // Do not add if this is ignored
                    if(watcher.isIgnored(packageInfo.packageName))
                    {
                        continue;
                    }
                    // Add the information to the application list
                    watcher.applications.add(new ApplicationEntry(packageInfo, packageManager));
                }
                // Sorting only reorders the same objects, so the name index in ComponentList stays
                // valid.
                Collections.sort(watcher.applications);
                // Elapsed milliseconds divided by 1000; 1500 ms is logged as 1.5s.
                watcher.log("Applications loaded in: " +
                                    ((new Date().getTime() - date.getTime()) / 1000.0d) +
                                    "s");
            }
            return null;
        }

        /**
         * AsyncTask runs this on the calling thread before doInBackground, so started is set
         * before the background work reads it.
         */
        @Override
        protected void onPreExecute()
        {
            // Only start if no other task has started loading
            if(watcher.loading.compareAndSet(false, true))
            {
                // Trigger listener
                watcher.loadingState.setValue(true);
                // Set started as true
                started = true;
            }
        }

        @Override
        protected void onPostExecute(final Void aVoid)
        {
            // Only the task that raised the loading state lowers it again.
            if(started)
            {
                // Trigger listener
                watcher.loadingState.setValue(false);
            }
        }
    }

    /**
     * A package receiver which monitors for package changes on this device. This receiver
     * listens for the following intent actions:
     * <br><br>
     * <ul>
     *     <li>{@value Intent#ACTION_PACKAGE_ADDED}</li>
     *     <li>{@value Intent#ACTION_PACKAGE_CHANGED}</li>
     *     <li>{@value Intent#ACTION_PACKAGE_REMOVED}</li>
     * </ul>
     */
    private class PackageReceiver extends BroadcastReceiver
    {
        /**
         * Creates the intent filter for the added, changed and removed package actions with the
         * "package" data scheme.
         */
        @Override
        protected IntentFilter getIntentFilter()
        {
            // Create a new intent filter
            final IntentFilter intentFilter = new IntentFilter();
            // Add any intents we can receive
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Set the data scheme for the intent receiver
            intentFilter.addDataScheme("package");
            // These broadcasts carry their package as 'package:<name>' data, so without the
            // "package" scheme the filter would match none of them.
            return intentFilter;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Get the action and data
            final String action = IntentUtils.getAction(intent);
            // Data 'package:com.example.app' yields 'com.example.app', and data without ':' yields
            // null.
            final String packageName = getPackageNameFromIntent(intent);
            // Check if it is empty or null
            if(StringUtils.isEmpty(action) || StringUtils.isEmpty(packageName))
            {
                // Broadcasts missing an action or a package name are dropped.
                return;
            }

            // Ignore the intent if the package is ignored
            if(isIgnored(packageName))
            {
                // Ignored packages never reach the queue.
                return;
            }
            // Handle the action according to the intent type
            // Synchronize on the pending operations lock
            synchronized(pendingLock)
            {
                // queueOperation acquires pendingLock again, which reentrancy allows. Operations
                // are queued whether or not the watcher is watching, and they wait for the thread.
                switch(action)
                {
                    case Intent.ACTION_PACKAGE_ADDED:
                        // Queue operation for add
                        queueOperation(packageName, PackageChange.Added);
                        break;
                    case Intent.ACTION_PACKAGE_CHANGED:
                        // Queue operation for change
                        queueOperation(packageName, PackageChange.Changed);
                        break;
                    // A package update sends REMOVED with EXTRA_REPLACING followed by ADDED.
                    // Skipping that REMOVED keeps the entry until the ADDED refreshes it.
                    case Intent.ACTION_PACKAGE_REMOVED:
                        // Only remove the package when it is not being replaced by an update
                        if(!IntentUtils.getBooleanExtra(intent, Intent.EXTRA_REPLACING, false))
                        {
                            // Queue the operation to remove this package
                            queueOperation(packageName, PackageChange.Removed);
                        }
                        break;
                }
            }
        }

        /**
         * Gets the package name from this intent.
         */
        public String getPackageNameFromIntent(final Intent intent)
        {
            // Get data string
            final String data = IntentUtils.getDataString(intent);
            // Get index of ':' character
            final int index = StringUtils.isEmpty(data) ? -1 : data.indexOf(':');
            // Get substring
            return index < 0 ? null : data.substring(index + 1);
        }
    }

    // Lifecycle ---------------------------------------------------------------------------------

    /**
     * A generic lifecycle observer which attaches and detaches a change listener to the watcher
     * instance following the lifecycle events.
     */
    public static final class Lifecycle implements LifecycleObserver
    {
        /**
         * Kept so the observer can remove itself on ON_DESTROY.
         */
        private final androidx.lifecycle.Lifecycle lifecycle;
        private final ChangeListener listener;

        /**
         * Creates a new instance of the application watcher lifecycle observer.
         *
         * @param owner The owner of this lifecycle observer.
         * @param <T>   The type of owner to attach this observable to.
         */
        public <T extends LifecycleOwner & ChangeListener> Lifecycle(final T owner)
        {
            // Call internal constructor
            this(owner.getLifecycle(), owner);
        }

        /**
         * Internal constructor which attaches this lifecycle observer to the given lifecycle.
         *
         * @param lifecycle The lifecycle to observe.
         * @param listener  The change listener instance.
         */
        private Lifecycle(final androidx.lifecycle.Lifecycle lifecycle,
                          final ChangeListener listener)
        {
            // Set the final lifecycle
            this.lifecycle = lifecycle;
            // Attach this observer to the lifecycle
            this.lifecycle.addObserver(this);
            // Set the listener
            this.listener = listener;
        }

        // Generic ---------------------------------------------------------------------------------

        /**
         * Removes this observer from the lifecycle.
         */
        @OnLifecycleEvent(ON_DESTROY)
        void onDestroy()
        {
            // ON_STOP has already detached the listener before this event arrives.
            lifecycle.removeObserver(this);
        }

        /**
         * Detaches the application watcher listener.
         */
        @OnLifecycleEvent(ON_PAUSE)
        void onPause()
        {
            // Pause and stop both detach, so the second call finds nothing to remove.
            detachListener(listener);
        }

        /**
         * Attaches the application watcher listener.
         */
        @OnLifecycleEvent(ON_RESUME)
        void onResume()
        {
            // Start and resume both attach, and the set keeps the listener only once.
            attachListener(listener);
        }

        /**
         * Attaches the application watcher listener.
         */
        @OnLifecycleEvent(ON_START)
        void onStart()
        {
            attachListener(listener);
        }

        /**
         * Detaches the application watcher listener.
         */
        @OnLifecycleEvent(ON_STOP)
        void onStop()
        {
            detachListener(listener);
        }
    }
}
