/*
 * Carries one operation's package, component, label, component type and operation, copied from a
 * history row or left null by the empty constructor, then turned into a ComponentOperation.
 */
package com.dalrimex.appmanager.models;

import com.dalrimex.appmanager.database.OperationHistory;

/**
 * An operation to run again: from a history row, or read from a backup.
 */
public class OperationRequest {

    public String packageName;

    public String componentName;

    public String label;

    public ComponentType componentType;

    public Operation operation;

    public OperationRequest() {
    }

    public OperationRequest(final OperationHistory history) {
        packageName = history.packageName;
        componentName = history.componentName;
        label = history.label;
        componentType = history.componentType;
        operation = history.operation;
    }

    /**
     * The arguments follow ComponentOperation's constructor order, not the field order here.
     */
    public ComponentOperation toComponentOperation() {
        return new ComponentOperation(componentType, label, componentName, operation, packageName);
    }
}
