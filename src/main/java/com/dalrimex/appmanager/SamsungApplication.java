/*
 * Concrete application for the Samsung build: it returns a SamsungConfig whenever the base class
 * needs remote config for version lookups, opens AdminActivity as the admin screen and builds the
 * launcher intent for StartupActivity. Its onCreate lets the base set up settings, ads, night mode
 * and notification channels first, then installs ApplicationPolicyTaskFactory as the shared
 * ComponentOperationTaskFactory.
 */
package com.dalrimex.appmanager;

import android.content.Context;
import android.content.Intent;

import com.dalrimex.appmanager.activities.Activity;
import com.dalrimex.appmanager.activities.AdminActivity;
import com.dalrimex.appmanager.activities.StartupActivity;
import com.dalrimex.appmanager.config.RemoteConfigBase;
import com.dalrimex.appmanager.config.SamsungConfig;
import com.dalrimex.appmanager.task.ApplicationPolicyTaskFactory;
import com.dalrimex.appmanager.task.ComponentOperationTaskFactory;
import com.dalrimex.appmanager.util.IntentLauncher;

public class SamsungApplication extends BaseApplication {
    @Override
    public RemoteConfigBase createRemoteConfig(Context context) {
        return new SamsungConfig(context);
    }

    /**
     * Shows the {@link AdminActivity}.
     *
     * @param activity Current activity.
     */
    @Override
    public void showAdminScreen(Activity activity) {
        AdminActivity.start(activity);
    }

    @Override
    public Intent getLaunchIntent() {
        Intent intent = new Intent(this, StartupActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    @Override
    public void onCreate() {
        // Runs the base setup before the factory swap; if the base returns early for missing
        // splits, the factory below is still installed.
        super.onCreate();

        // Install the Samsung specific task factory.
        ComponentOperationTaskFactory.setInstance(new ApplicationPolicyTaskFactory());
    }

    @Override
    public void openStorePage(Activity activity) {
        IntentLauncher.openAlternate(activity);
    }

    @Override
    protected boolean isDebugBuild() {
        return false;
    }

    /**
     * Read by initAds during super.onCreate, so it must not depend on anything this class sets
     * later in onCreate.
     */
    @Override
    public String getAppId() {
        return "ca-app-pub-0000000000000000~0000000000";
    }

    @Override
    public String getAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }
}
