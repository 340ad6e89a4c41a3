package com.dalrimex.appmanager.task;

import com.dalrimex.appmanager.models.ComponentOperation;

/**
 * Creates the tasks that carry out component operations on this build's device.
 */
public abstract class ComponentOperationTaskFactory {

    private static volatile ComponentOperationTaskFactory instance;

    public static void setInstance(ComponentOperationTaskFactory factory) {
        instance = factory;
    }

    public static ComponentOperationTask createTask(ComponentOperation componentOperation) {
        return instance.newTask(componentOperation);
    }

    /**
     * @return {@code true} if application data can be cleared.
     */
    public static boolean canClearData() {
        return instance != null && instance.isClearDataSupported();
    }

    /**
     * @return {@code true} if applications can be uninstalled.
     */
    public static boolean canUninstall() {
        return instance != null && instance.isUninstallEnabled();
    }

    protected abstract ComponentOperationTask newTask(ComponentOperation componentOperation);

    protected abstract boolean isClearDataSupported();

    protected abstract boolean isUninstallEnabled();

}
