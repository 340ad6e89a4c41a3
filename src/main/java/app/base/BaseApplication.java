package app.base;

import android.app.Application;

import app.logging.CrashlyticsLogger;
import app.logging.Logs;

import com.crashlytics.android.Crashlytics;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import io.fabric.sdk.android.Fabric;

/**
 * Base application which sets up Crashlytics and logging on creation.
 */
public abstract class BaseApplication extends Application {

    protected boolean crashReportingEnabled = false;

    @Override
    public void onCreate() {

        // Stop initialising when the missing splits check reports a problem
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {

            // When this check is true, super.onCreate, Crashlytics and logging are all skipped.
            return;

        }

        // Set up our application level pre-process data
        onPreCreate();

        // Perform needed initialization for the core of the application
        super.onCreate();

        // Set up crashlytics and loggery
        initCrashlytics();
        // Logging is configured after initCrashlytics, and it is enabled only for debug builds.
        initLogging();

    }

    /**
     * Called before {@link Application#onCreate()}; does nothing unless overridden.
     */
    protected void onPreCreate() {
    }

    /**
     * Initializes Fabric with Crashlytics.
     */
    protected void initCrashlytics() {

        // Configure the Crashlytics manager
        Fabric.with(this, new Crashlytics());

    }

    /**
     * Initializes our logging.
     */
    protected void initLogging() {

        // Finally configure our logging object
        Logs.setLogger(new CrashlyticsLogger());

        // Activate if we're in debug mode
        Logs.setEnabled(isDebugBuild());

    }

    /**
     * @return {@code true} if this projected is using a debug build, or false if it's a release
     */
    protected abstract boolean isDebugBuild();

}
