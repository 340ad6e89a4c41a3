package com.dalrimex.appmanager.database;

import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.models.Operation;

import java.util.Date;

/**
 * One operation done on a component: a row of the history.
 */
public class OperationHistory {

    public long id;

    public Date date;

    public String packageName;

    /**
     * The component's class name (the application class for applications), may be null.
     */
    public String componentName;

    public String label;

    public ComponentType componentType;

    public Operation operation;

    public OperationHistory() {
    }

    /**
     * A row for the given operation, done now.
     */
    public OperationHistory(final ComponentOperation componentOperation) {
        date = new Date();
        packageName = componentOperation.getPackageName();
        componentName = componentOperation.getName();
        label = componentOperation.getLabel();
        componentType = componentOperation.getComponentType();
        operation = componentOperation.getOperation();
    }
}
