/*
 * Performs component operations sent by intent, one at a time on the base class's worker thread,
 * with a foreground notification and local broadcasts around each. startOperation and
 * startOperations send one operation or a list; onHandleIntent routes by action, and each
 * operation goes through runOperation, which creates a task from the factory, shows an ongoing
 * progress notification, broadcasts the start, runs the task and blocks on its result before
 * recording history and broadcasting completion. After all operations of an intent, the foreground
 * state ends and the same notification id is reused for a dismissable summary. The latest task is
 * kept in a static field so getStatus can report it from anywhere.
 */
package com.dalrimex.appmanager.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.logging.Logs;
import app.util.IntentUtils;
import app.util.ServiceLocator;
import app.util.StringUtils;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.database.AppDatabase;
import com.dalrimex.appmanager.database.OperationHistory;
import com.dalrimex.appmanager.resources.DrawableResources;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.sync.CountDownGate;
import com.dalrimex.appmanager.task.ComponentOperationTask;
import com.dalrimex.appmanager.task.ComponentOperationTaskFactory;
import com.dalrimex.appmanager.util.strings.OperationMessages;
import com.dalrimex.appmanager.util.strings.StringResources;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class ComponentOperationService extends ComponentIntentService implements ComponentOperationTask.OnCompleteListener
{
    private static final String TAG = ComponentOperationService.class.getSimpleName();
    /**
     * One id for both the progress and completed notifications, so the summary replaces the
     * progress one in place.
     */
    private static final int NOTIFICATION_ID = 2349023;

    /**
     * Static so getStatus can read the task without a service instance; it still holds the last
     * task after that task finishes.
     */
    private static volatile ComponentOperationTask currentTask;

    /**
     * Gate reset before each task starts and opened by onComplete when the task reports its end.
     */
    private final CountDownGate wakeLock = new CountDownGate(false);

    /**
     * Single builder shared by both build methods; because it keeps earlier settings, each method
     * sets every field it relies on, such as autoCancel, ongoing and progress, or values from a
     * progress notification would carry over to the summary.
     */
    private NotificationCompat.Builder notificationBuilder;

    public ComponentOperationService()
    {
        super(TAG);
    }

    private Notification buildCompletedNotification(final String text)
    {
        final Context context = this;

        Intent notificationIntent = BaseApplication.getInstance().getLaunchIntent();
        // Request code 0 with FLAG_UPDATE_CURRENT means both notifications share one pending
        // intent, updated in place, that opens the launch intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = getNotificationBuilder();
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle(StringResources.getString(context, StringIds.app_name_title));
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(DrawableResources.ic_done_white_24dp);
        // Zero max with indeterminate false removes the progress bar left by the progress
        // notification.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setOnlyAlertOnce(false);

        return notificationBuilder.build();
    }

    private Notification buildProgressNotification(final String text, final int maxProgress, final int curProgress, final boolean indeterminate)
    {
        final Context context = this;

        Intent notificationIntent = BaseApplication.getInstance().getLaunchIntent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = getNotificationBuilder();
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle(StringResources.getString(context, StringIds.app_name_title));
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(DrawableResources.ic_hourglass_full_white_24dp);
        // runOperation passes 1, 1 and true, which shows an indeterminate bar.
        notificationBuilder.setProgress(maxProgress, curProgress, indeterminate);
        notificationBuilder.setOnlyAlertOnce(false);

        return notificationBuilder.build();
    }

    private void broadcastCompleted(final ComponentOperation componentOperation)
    {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.dalrimex.appmanager.action.COMPONENT_OPERATION_COMPLETED")
                        .putExtra("com.dalrimex.appmanager.extra.COMPONENT_OPERATION", componentOperation));
    }

    private void broadcastStarted(final ComponentOperation componentOperation)
    {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATION")
                        .putExtra("com.dalrimex.appmanager.extra.COMPONENT_OPERATION", componentOperation));
    }

    private NotificationCompat.Builder getNotificationBuilder()
    {
        synchronized (this)
        {
            if (notificationBuilder == null)
            {
                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "appmanager_notification_channel_confirm_smoke_v1");
            }

            return notificationBuilder;
        }
    }

    /**
     * Returns the title of the running task, or of the last task in this process once it has
     * finished, and an empty string before any task has been created.
     */
    public static String getStatus(final Context context)
    {
        final ComponentOperationTask task = currentTask;

        if (task != null)
        {
            return task.getOperationTitle(context);
        }

        return "";
    }

    private void handleOperation(final ComponentOperation componentOperation)
    {
        // A missing operation extra does nothing: no task, no broadcast and no notification.
        if (componentOperation == null)
        {
            return;
        }

        runOperation(componentOperation);

        stopForeground(false);
        // currentTask is the task runOperation just set on this same worker thread, so its summary
        // describes this operation.
        showNotification(buildCompletedNotification(currentTask.getOperationSummary(this)));
    }

    private void handleOperations(final ArrayList<ComponentOperation> componentOperations)
    {
        if (componentOperations == null || componentOperations.size() <= 0)
        {
            return;
        }

        StringBuilder label = new StringBuilder();
        int size = componentOperations.size();
        // The result message uses the operation of the first entry only, with the labels of every
        // entry joined; e.g. labels A and B give "A, B".
        Operation operation = componentOperations.get(0).getOperation();

        for (int i = 0; i < size; i++)
        {
            ComponentOperation componentOperation = componentOperations.get(i);

            // Operations run strictly in list order, each blocking until done before the next
            // starts; a task that is cancelled or throws does not stop the rest.
            runOperation(componentOperation);

            if (i > 0)
            {
                label.append(", ");
            }

            label.append(componentOperation.getLabel());
        }

        // false keeps the notification, so the completed notification under the same id replaces
        // it rather than a new one appearing.
        stopForeground(false);
        showNotification(buildCompletedNotification(OperationMessages.getOperationResultMessage(this, operation, label.toString())));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The static task outlives this service, so it must not keep the service as its listener.
        final ComponentOperationTask task = currentTask;
        if (task != null)
        {
            task.setListener(null);
        }
    }

    /**
     * The boolean is not used here; the outcome is read from get() in runOperation.
     */
    @Override
    public void onComplete(final boolean result)
    {
        wakeLock.open();
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        final String action = IntentUtils.getAction(intent);

        // Intents with no action, or with an action other than the two below, are ignored.
        if (StringUtils.isEmpty(action))
        {
            return;
        }

        switch (action)
        {
            case "com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATION":
                handleOperation((ComponentOperation) IntentUtils.getParcelable(intent, "com.dalrimex.appmanager.extra.COMPONENT_OPERATION"));
                break;

            case "com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATIONS":
                handleOperations(IntentUtils.getParcelableArrayList(intent, "com.dalrimex.appmanager.extra.COMPONENT_OPERATIONS"));
                break;
        }
    }

    private void runOperation(final ComponentOperation componentOperation)
    {
        // Replaced first, so getStatus reports the new task while it runs.
        currentTask = ComponentOperationTaskFactory.createTask(componentOperation);

        wakeLock.reset();

        startForeground(NOTIFICATION_ID, buildProgressNotification(currentTask.getOperationTitle(this), 1, 1, true));
        broadcastStarted(componentOperation);

        // Attached before execute, so the listener is in place from the task's start.
        currentTask.setListener(this);
        currentTask.execute();

        try
        {
            // Blocks the worker thread until the task ends, so operations in a batch never
            // overlap. A done operation is recorded in the history.
            if (currentTask.get())
            {
                AppDatabase.getInstance(this).getHistoryDao().insert(new OperationHistory(componentOperation));
            }
        }
        catch (CancellationException | ExecutionException | InterruptedException e)
        {
            // A cancelled, failing or interrupted task writes no history entry, but the completed
            // broadcast below is still sent.
            Logs.log(Log.INFO, TAG, "Process componentOperation task was interrupted");
        }

        broadcastCompleted(componentOperation);
    }

    /**
     * Queues one operation for the worker thread; the action and extra key here must match those
     * read in onHandleIntent.
     */
    public static void startOperation(final Context context, final ComponentOperation componentOperation)
    {
        Intent intent = new Intent(context, ComponentOperationService.class);
        intent.setAction("com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATION");
        intent.putExtra("com.dalrimex.appmanager.extra.COMPONENT_OPERATION", componentOperation);
        context.startService(intent);
    }

    /**
     * Queues a list that handleOperations runs in one pass, ending with one combined summary
     * notification.
     */
    public static void startOperations(final Context context, final ArrayList<ComponentOperation> componentOperations)
    {
        Intent intent = new Intent(context, ComponentOperationService.class);
        intent.setAction("com.dalrimex.appmanager.action.PROCESS_COMPONENT_OPERATIONS");
        intent.putParcelableArrayListExtra("com.dalrimex.appmanager.extra.COMPONENT_OPERATIONS", componentOperations);
        context.startService(intent);
    }

    private void showNotification(final Notification notification)
    {
        ServiceLocator.getService(this, NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }
}
