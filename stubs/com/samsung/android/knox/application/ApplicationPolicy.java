// Stand-in for the Samsung Knox SDK's ApplicationPolicy: works on the device's real package state through the PackageManager.
package com.samsung.android.knox.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Enables, disables, wipes and uninstalls packages and components, then sends the broadcasts the
 * device would send. A package that is not installed gets {@code false}.
 */
public class ApplicationPolicy {

    private static final String TAG = "ApplicationPolicy";

    /**
     * How long an uninstall may take before it counts as failed.
     */
    private static final long UNINSTALL_TIMEOUT_SECONDS = 30;

    private final Context context;

    public ApplicationPolicy(Context context) {
        this.context = context;
    }

    /**
     * Needs an active licence, which this device never has.
     */
    public List<String> getPackagesFromDisableClipboardWhiteList() {
        throw new SecurityException("Admin does not have an active license");
    }

    /**
     * No licence or permission check is made on these calls, unlike Knox, which throws
     * SecurityException when the caller lacks the needed permission.
     */
    public boolean setEnableApplication(String packageName) {
        return setApplicationState(packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public boolean setDisableApplication(String packageName) {
        return setApplicationState(packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    public boolean setApplicationComponentState(ComponentName componentName, boolean enable) {
        if (componentName == null) {
            return false;
        }
        ApplicationInfo info = findApplication(componentName.getPackageName());
        if (info == null) {
            return false;
        }
        context.getPackageManager().setComponentEnabledSetting(componentName,
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        sendPackageChanged(info, componentName.getClassName());
        return true;
    }

    public boolean wipeApplicationData(String packageName) {
        ApplicationInfo info = findApplication(packageName);
        if (info == null) {
            return false;
        }
        // The package manager only records the request and never answers, so nothing waits on it.
        context.getPackageManager().clearApplicationUserData(packageName, null);
        if (info.dataDir != null) {
            File dataDir = new File(info.dataDir);
            File[] children = dataDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return true;
    }

    /**
     * Uninstalls the package and waits (up to 30 s) for the package manager to finish. Must not be
     * called on the thread that completes the uninstall.
     */
    public boolean uninstallApplication(String packageName, boolean keepDataAndCache) {
        ApplicationInfo info = findApplication(packageName);
        if (info == null) {
            return false;
        }
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger result = new AtomicInteger(PackageManager.DELETE_FAILED_INTERNAL_ERROR);
        IPackageDeleteObserver observer = new IPackageDeleteObserver.Stub() {
            @Override
            public void packageDeleted(String deletedPackage, int returnCode) {
                result.set(returnCode);
                done.countDown();
            }
        };
        context.getPackageManager().deletePackage(packageName, observer,
                keepDataAndCache ? PackageManager.DELETE_KEEP_DATA : 0);
        try {
            if (!done.await(UNINSTALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                Log.w(TAG, "Uninstall of " + packageName + " timed out");
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        if (result.get() != PackageManager.DELETE_SUCCEEDED) {
            Log.w(TAG, "Uninstall of " + packageName + " failed with " + result.get());
            return false;
        }
        // Sent by the policy itself here; on a device the system sends it once the uninstall
        // finishes.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_UID, info.uid);
        intent.putExtra(Intent.EXTRA_DATA_REMOVED, !keepDataAndCache);
        intent.putExtra(Intent.EXTRA_REPLACING, false);
        context.sendBroadcast(intent);
        return true;
    }

    private boolean setApplicationState(String packageName, int state) {
        ApplicationInfo info = findApplication(packageName);
        if (info == null) {
            return false;
        }
        context.getPackageManager().setApplicationEnabledSetting(packageName, state, 0);
        sendPackageChanged(info, packageName);
        return true;
    }

    /**
     * On a device the package manager sends this broadcast itself after a change; here the policy
     * sends it after each successful call.
     */
    private void sendPackageChanged(ApplicationInfo info, String changedName) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:" + info.packageName));
        intent.putExtra(Intent.EXTRA_UID, info.uid);
        intent.putExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST, new String[] {changedName});
        context.sendBroadcast(intent);
    }

    /**
     * Returns the installed package's application info, or null when it is not installed.
     */
    private ApplicationInfo findApplication(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.MATCH_DISABLED_COMPONENTS);
            ApplicationInfo info = packageInfo.applicationInfo;
            if (info == null) {
                info = new ApplicationInfo();
            }
            if (info.packageName == null) {
                info.packageName = packageName;
            }
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static void deleteRecursively(File file) {
        // A link is removed itself; what it points to is left alone.
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            Log.w(TAG, "Could not delete " + file);
        }
    }
}
