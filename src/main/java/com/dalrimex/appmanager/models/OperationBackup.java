package com.dalrimex.appmanager.models;

import java.util.List;

/**
 * The content of a history backup file.
 */
public class OperationBackup {

    public List<OperationRequest> operations;

    public OperationBackup(final List<OperationRequest> operations) {
        this.operations = operations;
    }
}
