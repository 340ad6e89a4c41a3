package com.dalrimex.appmanager.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.OperationMessages;
import com.dalrimex.appmanager.util.strings.StringResources;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Carries out one {@link ComponentOperation} on a pool thread. It does not use the serial
 * AsyncTask executor, where other tasks may wait for a long time.
 */
public abstract class ComponentOperationTask {

    /**
     * Notified on the pool thread when the operation ends.
     */
    public interface OnCompleteListener {
        void onComplete(boolean result);
    }

    private final ComponentOperation componentOperation;

    private final FutureTask<Boolean> future = new FutureTask<>(this::run);

    private volatile OnCompleteListener listener;

    private volatile boolean result;

    protected ComponentOperationTask(ComponentOperation componentOperation) {
        this.componentOperation = componentOperation;
    }

    /**
     * Carries out the operation.
     *
     * @return {@code true} if it succeeded.
     */
    protected abstract boolean doOperation(ComponentOperation componentOperation);

    public ComponentOperation getComponentOperation() {
        return componentOperation;
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void execute() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(future);
    }

    /**
     * Waits for the operation to end.
     *
     * @return {@code true} if it succeeded.
     */
    public Boolean get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public String getOperationTitle(Context context) {
        return OperationMessages.getOperationProgressMessage(context, componentOperation.getOperation(),
            componentOperation.getLabel());
    }

    public String getOperationSummary(Context context) {
        if (result) {
            return OperationMessages.getOperationResultMessage(context, componentOperation.getOperation(),
                componentOperation.getLabel());
        }
        return StringResources.getFormattedString(context, R.string.operation_failed, getOperationTitle(context));
    }

    private Boolean run() {
        boolean success = false;
        try {
            success = doOperation(componentOperation);
        }
        finally {
            result = success;
            OnCompleteListener current = listener;
            if (current != null) {
                current.onComplete(success);
            }
        }
        return success;
    }

}
