/*
 * Turns the given history rows into operation requests and writes them, wrapped in one
 * OperationBackup, as JSON to a new file named by the current time in milliseconds. It then
 * reports the file's path, or a storage error, in a long toast. The writing runs in
 * doInBackground, and the toast is shown in onPostExecute on the main thread.
 */
package com.dalrimex.appmanager.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.json.JsonUtils;
import app.logging.Logs;
import app.util.DateUtils;

import com.dalrimex.appmanager.activities.ApplicationListActivity;
import com.dalrimex.appmanager.database.OperationHistory;
import com.dalrimex.appmanager.models.OperationBackup;
import com.dalrimex.appmanager.models.OperationRequest;
import com.dalrimex.appmanager.resources.StringIds;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes history rows as a JSON backup (history_&lt;millis&gt;.json) into the app's folder, the one
 * the file picker opens, and shows where it went.
 */
public class BackupTask extends AsyncTask<OperationHistory, Void, File> {

    private final Context context;

    public BackupTask(final Context context) {
        // Only the application context is kept, so the running task holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected File doInBackground(final OperationHistory... rows) {
        final List<OperationRequest> operations = new ArrayList<>();
        for (final OperationHistory row : rows) {
            operations.add(new OperationRequest(row));
        }
        final File directory = ApplicationListActivity.getExportDirectory();
        // For example, a current time of 42 milliseconds gives history_42.json in the export
        // folder.
        final File file = new File(directory, "history_" + DateUtils.currentTimeMillis() + ".json");
        try {
            // A missing folder that cannot be created takes the same failure path as a failed
            // write.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Unable to create " + directory);
            }
            try (Writer writer = new FileWriter(file)) {
                JsonUtils.toJson(new OperationBackup(operations), writer);
            }
            return file;
        }
        catch (IOException e) {
            Logs.log(Log.WARN, "BackupTask", "Unable to back up to " + file, e);
            // Null tells onPostExecute to show the storage error instead of a path.
            return null;
        }
    }

    @Override
    protected void onPostExecute(final File file) {
        if (file != null) {
            Toast.makeText(context, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(context, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
        }
    }
}
