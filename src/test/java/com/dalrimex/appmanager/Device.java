package com.dalrimex.appmanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalrimex.appmanager.content.ApplicationWatcher;
import com.dalrimex.appmanager.receivers.AdminReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part: the stand-in phone under Robolectric. It installs a few other applications,
 * grants what the phone's settings would grant, and does the system's share of the work (starting
 * the services the app asks for, completing uninstalls).
 */
public final class Device {

    public static final Signature PLATFORM = new Signature("0a0b0c0d");

    public static final Signature USER = new Signature("01020304");

    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private static int completedOperations;

    private static int startedOperations;

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ShadowPackageManager packages() {
        return shadowOf(app().getPackageManager());
    }

    /**
     * Installs the core platform package and the other applications of the stand-in phone.
     */
    public static void install() {
        services.clear();
        completedOperations = 0;
        startedOperations = 0;
        install("android", null, "/system/framework/framework-res.apk", PLATFORM, true, false);
        install("com.example.notes", "Notes", "/data/app/com.example.notes/base.apk", USER, true, false,
            "com.example.notes.Notes", "com.example.notes.SyncService");
        install("com.example.music", "Music", "/data/app/com.example.music/base.apk", USER, true, false,
            "com.example.music.Player", "com.example.music.Library", "com.example.music.PlaybackService");
        install("com.example.weather", "Weather", "/data/app/com.example.weather/base.apk", USER, false, false,
            "com.example.weather.Forecast");
        install("com.example.home", "Home", "/data/app/com.example.home/base.apk", USER, true, true,
            "com.example.home.Launcher");
        install("com.android.settings", "Settings", "/system/app/Settings/Settings.apk", PLATFORM, true, false,
            "com.android.settings.Settings", "com.android.settings.SettingsService");
        // One hidden launcher icon.
        app().getPackageManager().setComponentEnabledSetting(
            new ComponentName("com.example.music", "com.example.music.Library"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // The enterprise SDK uninstalls with the system's own permission.
        PackageInfo self = packages().getInternalMutablePackageInfo(app().getPackageName());
        self.requestedPermissions = new String[] { Manifest.permission.DELETE_PACKAGES };
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A new phone: no device admin yet, and no activity or Application of an earlier test left
        // in the libraries' static state.
        app().getSystemService(DevicePolicyManager.class).removeActiveAdmin(new ComponentName(app(), AdminReceiver.class));
        try {
            java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
            // The view model factory keeps the first test's Application.
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            // The package watcher of the previous app process.
            java.lang.reflect.Field watcher = ApplicationWatcher.class.getDeclaredField("instance");
            watcher.setAccessible(true);
            watcher.set(null, null);
            java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            // ButterKnife re-enables clicks from the main looper after each click.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completedOperations++;
            }
        }, new IntentFilter("com.dalrimex.appmanager.action.COMPONENT_OPERATION_COMPLETED"));
    }

    /**
     * Installs one package; class names ending in "Service" are services, the others launcher
     * activities (home screens when {@code home} is set).
     */
    private static void install(String packageName, String applicationClass, String sourceDir, Signature signature,
                                boolean enabled, boolean home, String... classes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.versionName = "1.0";
        info.signatures = new Signature[] { signature };
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.name = applicationClass == null ? null : packageName + "." + applicationClass;
        application.sourceDir = sourceDir;
        application.enabled = true;
        application.flags = sourceDir.startsWith("/system") ? ApplicationInfo.FLAG_SYSTEM : 0;
        File data = new File(RuntimeEnvironment.getApplication().getCacheDir(), "data/" + packageName);
        application.dataDir = data.getAbsolutePath();
        info.applicationInfo = application;
        packages().installPackage(info);
        for (String name : classes) {
            ComponentName component = new ComponentName(packageName, name);
            if (name.endsWith("Service")) {
                packages().addServiceIfNotPresent(component);
                continue;
            }
            packages().addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(home ? Intent.CATEGORY_HOME : Intent.CATEGORY_LAUNCHER);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages().addIntentFilterForActivity(component, filter);
        }
        if (!enabled) {
            app().getPackageManager().setApplicationEnabledSetting(packageName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        }
        writeData(packageName, "settings.xml");
    }

    /**
     * Writes a file into the data folder of the given package.
     */
    public static File writeData(String packageName, String name) {
        File folder = new File(app().getCacheDir(), "data/" + packageName);
        File file = new File(folder, name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Makes this app a device administrator, as the phone's settings would.
     */
    public static void grantAdmin() {
        DevicePolicyManager manager = app().getSystemService(DevicePolicyManager.class);
        shadowOf(manager).setActiveAdmin(new ComponentName(app(), AdminReceiver.class));
    }

    /**
     * Runs the main looper and the system's work until every operation the app started has
     * completed (waiting up to 30 s for them).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            startStartedServices();
            packages().doPendingUninstallCallbacks();
            shadowOf(Looper.getMainLooper()).idle();
            if (completedOperations >= startedOperations) {
                break;
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
        // The package watcher applies the system's package broadcasts on its own thread.
        for (int i = 0; i < 10; i++) {
            sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main looper until the condition holds, failing after 30 s.
     */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met in time");
            }
            settle();
        }
    }

    public static int getCompletedOperations() {
        return completedOperations;
    }

    /**
     * Starts the services the app asked for and runs the main looper once, without completing
     * any uninstall.
     */
    public static void startServices() {
        startStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
        sleep(20);
    }

    @SuppressWarnings("unchecked")
    private static void startStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                    controller = Robolectric.buildService(type, intent).create();
                }
                catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, controller);
            }
            java.util.ArrayList<?> operations = intent.getParcelableArrayListExtra("com.dalrimex.appmanager.extra.COMPONENT_OPERATIONS");
            startedOperations += operations != null ? operations.size() : 1;
            controller.withIntent(intent).startCommand(0, services.size());
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

}
