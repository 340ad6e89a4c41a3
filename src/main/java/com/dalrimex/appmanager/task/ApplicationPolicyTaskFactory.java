/*
 * Maps each component operation onto a call of the enterprise ApplicationPolicy, which it fetches
 * anew on every use through the application instance. Operations on a whole application become
 * enable, disable, uninstall or wipe-data calls on the package name, while activity and service
 * operations switch one component's state. Clear-data and uninstall count as supported only while
 * a policy can be obtained, and a failed call ends as a false result rather than an exception.
 */
package com.dalrimex.appmanager.task;

import android.content.Context;
import android.util.Log;

import app.logging.Logs;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.Operation;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

/**
 * Carries out component operations through the Samsung enterprise {@link ApplicationPolicy}.
 */
public class ApplicationPolicyTaskFactory extends ComponentOperationTaskFactory {

    private static final String TAG = ApplicationPolicyTaskFactory.class.getSimpleName();

    /**
     * Returns null when the device manager is null, and callers treat null as having no policy.
     */
    private static ApplicationPolicy getPolicy() {
        Context context = BaseApplication.getInstance();
        EnterpriseDeviceManager manager = EnterpriseDeviceManager.getInstance(context);
        return manager != null ? manager.getApplicationPolicy() : null;
    }

    /**
     * A LinkageError means the policy classes could not be linked at run time, which is reported
     * the same as having no policy.
     */
    private static boolean isPolicyAvailable() {
        try {
            return getPolicy() != null;
        }
        catch (LinkageError e) {
            return false;
        }
    }

    @Override
    protected ComponentOperationTask newTask(ComponentOperation componentOperation) {
        return new ApplicationPolicyTask(componentOperation);
    }

    @Override
    protected boolean isClearDataSupported() {
        return isPolicyAvailable();
    }

    @Override
    protected boolean isUninstallEnabled() {
        return isPolicyAvailable();
    }

    private static final class ApplicationPolicyTask extends ComponentOperationTask {

        ApplicationPolicyTask(ComponentOperation componentOperation) {
            super(componentOperation);
        }

        @Override
        protected boolean doOperation(ComponentOperation componentOperation) {
            try {
                ApplicationPolicy policy = getPolicy();
                if (policy == null) {
                    return false;
                }
                Operation operation = componentOperation.getOperation();
                switch (componentOperation.getComponentType()) {
                    case Application: {
                        String packageName = componentOperation.getPackageName();
                        switch (operation) {
                            case Enable:
                                return policy.setEnableApplication(packageName);
                            case Disable:
                                return policy.setDisableApplication(packageName);
                            case Uninstall:
                                return policy.uninstallApplication(packageName, false);
                            case ClearData:
                                return policy.wipeApplicationData(packageName);
                            // Any other operation on a whole application fails without calling the
                            // policy.
                            default:
                                return false;
                        }
                    }
                    // Activities and services share one call, where Enable turns the component on
                    // and every other operation, Disable included, turns it off.
                    case Activity:
                    case Service:
                        return policy.setApplicationComponentState(componentOperation.toComponentName(),
                            operation == Operation.Enable);
                    default:
                        return false;
                }
            }
            catch (SecurityException | LinkageError e) {
                Logs.log(Log.WARN, TAG, "Unable to process " + componentOperation.getComponentName(), e);
                return false;
            }
        }

    }

}
