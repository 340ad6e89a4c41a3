package com.dalrimex.appmanager.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.internal.view.SupportMenu;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.JsonUtils;
import app.listener.ValueListener;
import app.listener.ValuePredicate;
import app.logging.Logs;
import app.util.IntentUtils;
import app.util.StringUtils;

import com.dalrimex.appmanager.adapters.OperationHistoryRecyclerViewAdapter;
import com.dalrimex.appmanager.content.ApplicationWatcher;
import com.dalrimex.appmanager.database.OperationHistory;
import com.dalrimex.appmanager.database.OperationHistoryRepository;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.MessageDialogFragment;
import com.dalrimex.appmanager.license.LicenseChecker;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.models.OperationBackup;
import com.dalrimex.appmanager.models.OperationRequest;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.services.ComponentOperationService;
import com.dalrimex.appmanager.task.BackupTask;
import app.util.DisplayUtils;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.HistoryViewModel;
import com.dalrimex.widgets.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This {@link Activity} displays a {@link RecyclerView} of the {@link Operation} history and
 * allows backing it up, restoring and clearing it.
 */
public final class HistoryActivity extends ComponentOperationActivity implements ValuePredicate, ValueListener {

    /**
     * The {@link OperationHistoryRecyclerViewAdapter} to display the list.
     */
    public OperationHistoryRecyclerViewAdapter historyAdapter;

    /**
     * The {@link HistoryViewModel} to get the data.
     */
    public HistoryViewModel viewModel;

    /**
     * The {@link ItemTouchHelper} to handle swipe gestures.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * The reversed operation waiting for its confirmation, or for the licence.
     */
    public OperationRequest pendingOperation;

    /**
     * This {@link TextView} displays a message if the {@code _recyclerView} is empty.
     */
    public TextView _emptyTextView;

    /**
     * The {@link EmptyRecyclerView} to display the list.
     */
    public EmptyRecyclerView _recyclerView;

    /**
     * Starts the {@link HistoryActivity}.
     *
     * @param activity {@link Activity} to start {@link HistoryActivity}
     */
    public static void start(@NonNull final Activity activity) {
        // Only the activity class is set on the intent, so the screen always opens without extras
        // and shows the history unfiltered.
        final Intent intent = new Intent(activity, HistoryActivity.class);
        activity.startActivity(intent);
    }

    public String getLogTag() {
        return "HistoryActivity";
    }

    @Override
    public void onRewardGranted() {
        runPendingOperation();
    }

    /**
     * Runs the pending operation once.
     */
    public void runPendingOperation() {
        if (pendingOperation != null) {
            ComponentOperationService.startOperation(this, pendingOperation.toComponentOperation());
            pendingOperation = null;
        }
    }

    @Override
    public boolean test(final int position, final long id) {
        // Only Disable and Enable entries can be reversed. Any other row returns false, so the
        // long click is not consumed.
        final OperationHistory operation = historyAdapter.getItem(position);
        if (operation != null && (Operation.Disable.equals(operation.operation) || Operation.Enable.equals(operation.operation))) {
            pendingOperation = new OperationRequest(operation);
            // The request replays the recorded operation in reverse: a disabled entry offers
            // Enable, and an enabled entry offers Disable.
            pendingOperation.operation = Operation.Disable.equals(operation.operation) ? Operation.Enable : Operation.Disable;
            // Applications are named by their label and other component types by their component
            // name.
            String confirmText = StringResources.getFormattedString(this, R.string.key_value,
                    pendingOperation.operation.getString(this), ComponentType.Application.equals(pendingOperation.componentType) ?
                            pendingOperation.label : pendingOperation.componentName);
            confirmText += "?";
            // Dialog id 13 is what routes the answer back into the first branch of
            // onDialogResult.
            showDialogFragment(MessageDialogFragment.newInstance(
                    13,
                    confirmText,
                    null,
                    StringResources.getString(this, R.string.yes),
                    null,
                    StringResources.getString(this, R.string.no),
                    false),
                    false);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {
        // 54980 is the request code passed to FilePickerActivity.launch from the restore
        // menu item.
        if (54980 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                final String filePath = IntentUtils.getStringExtra(data, "com.dalrimex.appmanager.extra.FILE");
                // A cancelled pick, missing data or an empty path starts no restore.
                if (!StringUtils.isEmpty(filePath)) {
                    new RestoreHistoryTask(this).execute(filePath);
                }
            }
        }
        // The super call runs for every request code, including the one handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        _emptyTextView = findViewById(R.id.textview_empty);
        _recyclerView = findViewById(R.id.recyclerview);
        setDisplayHomeAsUpEnabled(true);
        historyAdapter = new OperationHistoryRecyclerViewAdapter(this);
        historyAdapter.setSelectionPredicate(this);
        historyAdapter.setSelectionListener(this);
        _recyclerView.setAdapter(historyAdapter);
        _recyclerView.setEmptyView(_emptyTextView);
        // This assumes item changes never change the RecyclerView's own size.
        _recyclerView.setHasFixedSize(true);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Rows can be swiped away from the moment the list is first shown.
        itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback());
        itemTouchHelper.attachToRecyclerView(_recyclerView);
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        // The whole history is observed
        viewModel.history = viewModel.repository.allHistory;
        // The observer is bound to this activity's lifecycle, so updateOperations runs only while
        // the activity is active.
        viewModel.history.observe(this, this::updateOperations);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        // The support menu can enable group dividers on any API level. The framework menu has the
        // call only from API 28 (P).
        if (menu instanceof SupportMenu) {
            ((SupportMenu) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final long itemId = menuItem.getItemId();
        if (android.R.id.home == itemId) {
            finish();
            return true;
        } else if (R.id.menu_backup == itemId) {
            // Backup and restore need the licence first. Without it the feature-unavailable
            // dialog is shown (no video), and the item still counts as handled.
            if (!LicenseChecker.isLicensed()) {
                showFeatureUnavailable(false);
                return true;
            } else {
                // This backs up only the rows the LiveData currently holds, as an array; before the
                // first list arrives there is nothing to back up.
                final List<OperationHistory> history = viewModel.history.getValue();
                if (history != null) {
                    new BackupTask(this).execute(history.toArray(new OperationHistory[0]));
                }
                return true;
            }
        } else if (R.id.menu_clear_history == itemId) {
            // Clearing runs without a permission check and without a confirmation dialog.
            new OperationHistoryRepository.ClearTask(viewModel.repository.dao).execute(new Void[0]);
            return true;
        } else if (R.id.menu_restore == itemId) {
            if (!LicenseChecker.isLicensed()) {
                showFeatureUnavailable(false);
                return true;
            } else {
                FilePickerActivity.launch(this, 54980);
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onEvent(final int position, final long id) {
        final OperationHistory operation = historyAdapter.getItem(position);
        if (operation != null) {
            // A tap on a row that the adapter can't resolve does nothing.
            ApplicationDetailsActivity.start(this, operation.packageName);
        }
    }

    /**
     * Called when the undo action of the {@link Snackbar} is clicked. Restores the row most
     * recently deleted from the history.
     *
     * @param view The {@link View} that was clicked.
     */
    public void onUndoClicked(final View view) {
        // This takes the same lock as onSwiped, so the row can't be replaced while it is being
        // reinserted.
        final HistoryViewModel model = viewModel;
        synchronized (model.lock) {
            if (model.deletedHistory != null) {
                new OperationHistoryRepository.InsertTask(model.repository.dao)
                        .execute(new OperationHistory[]{model.deletedHistory});
                // Clearing the row makes a second tap on undo a no-op. Only the most recently
                // swiped row can ever be restored.
                model.deletedHistory = null;
            }
        }
    }

    /**
     * Updates the data to display in the list.
     *
     * @param operations New list of {@link OperationHistory}s to display.
     */
    public final void updateOperations(final @NonNull List<OperationHistory> operations) {
        historyAdapter.setItems(operations);
        // This reattaches only when the list is empty. A non-empty update keeps the current swipe
        // state.
        if (operations.size() <= 0) {
            // Reattaching resets the swipe state of the rows
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper.attachToRecyclerView(_recyclerView);
        }
    }

    @Override
    public void onDialogResult(final BaseDialogFragment dialog, final int which) {
        // Dialogs with any other id are left to the base class.
        if (dialog.getDialogId() != 13) {
            super.onDialogResult(dialog, which);
            return;
        }
        final OperationRequest operation = pendingOperation;
        // BUTTON_POSITIVE is the "yes" button. A "no" answer or a missing
        // pending request does nothing.
        if (DialogInterface.BUTTON_POSITIVE == which && operation != null) {
            // Only operations on whole applications need the licence. Component-level
            // requests go straight ahead; without it a rewarded video carries the request out.
            if (LicenseChecker.isLicensed() || !ComponentType.Application.equals(operation.componentType)) {
                runPendingOperation();
            } else {
                showFeatureUnavailable(true);
            }
        }
    }

    /**
     * A {@link AsyncTask} to restore {@link OperationRequest}s from backup files.
     */
    public static final class RestoreHistoryTask extends AsyncTask<String, Void, List<OperationRequest>> {

        /**
         * A {@link WeakReference} to the {@link HistoryActivity}.
         */
        public final WeakReference<HistoryActivity> activityReference;

        /**
         * Initializes a new {@link AsyncTask} with the {@link HistoryActivity}.
         *
         * @param historyActivity {@link HistoryActivity}
         */
        public RestoreHistoryTask(final HistoryActivity historyActivity) {
            // A weak reference keeps the task from holding a finished activity alive. Every
            // callback checks it for null first.
            activityReference = new WeakReference<>(historyActivity);
        }

        @Override
        public void onPreExecute() {
            final HistoryActivity historyActivity = activityReference.get();
            if (historyActivity != null) {
                historyActivity.showLoading(StringResources.getString(historyActivity, R.string.restoring));
            }
        }

        @Override
        public List<OperationRequest> doInBackground(final String... file) {
            // Passing no paths returns null. If all the paths are missing or unreadable, the
            // result is an empty list. onPostExecute treats both cases as a failure.
            List<OperationRequest> operations = null;
            if (file != null && file.length > 0) {
                operations = new ArrayList<>();
                for (final String path : file) {
                    final File backupFile = new File(path);
                    // A missing file is skipped without a log entry. The try sits inside the loop,
                    // so one unreadable file is logged and the rest are still read.
                    if (backupFile.exists()) {
                        try (final Reader source = new FileReader(backupFile)) {
                            // The operations from every file are appended in order. Duplicates
                            // across files are kept.
                            operations.addAll(JsonUtils.fromJson(source, OperationBackup.class).operations);
                        } catch (Exception e) {
                            Logs.log(Log.INFO, "HistoryActivity", "An error occurred during restore", e);
                        }
                    }
                }
            }
            return operations;
        }

        @Override
        public void onPostExecute(final List<OperationRequest> operations) {
            final HistoryActivity historyActivity = activityReference.get();
            if (historyActivity != null) {
                historyActivity.hideLoading();
                // If every entry is excluded or is neither Disable nor Enable, no service starts
                // and no failure message is shown.
                if (operations != null && operations.size() > 0) {
                    final ArrayList<ComponentOperation> restoredOperations = new ArrayList<>();
                    for (final OperationRequest operation : operations) {
                        // Ignored packages are never restored, whatever their
                        // operation.
                        if (ApplicationWatcher.isIgnored(operation.packageName)) {
                            continue;
                        }
                        if (Operation.Disable.equals(operation.operation) || Operation.Enable.equals(operation.operation)) {
                            restoredOperations.add(operation.toComponentOperation());
                        }
                    }
                    if (restoredOperations.size() > 0) {
                        ComponentOperationService.startOperations(historyActivity, restoredOperations);
                    }
                } else {
                    final View view = historyActivity.findViewById(android.R.id.content);
                    Snackbar.make(view, view.getResources().getText(R.string.restore_failure), Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    /**
     * A {@link ItemTouchHelper.SimpleCallback} that draws a delete background while a row is
     * swiped and deletes the swiped row.
     */
    public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * The {@link ColorDrawable} for a red background to show when swiping the rows.
         */
        public final ColorDrawable redBackground = new ColorDrawable(ContextCompat.getColor(HistoryActivity.this, R.color.red_700));

        /**
         * The {@link Drawable} for a delete icon to show when swiping the rows.
         */
        public final Drawable deleteIcon = ContextCompat.getDrawable(HistoryActivity.this, R.drawable.ic_delete_white_36dp);

        /**
         * The margin for the delete icon to show when swiping the rows.
         */
        public final int iconMargin = DisplayUtils.dpToPx(HistoryActivity.this, 16);

        /**
         * The {@link Drawable} for the shadow at the top of a row.
         */
        public final GradientDrawable shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, new int[]
                {
                        ContextCompat.getColor(HistoryActivity.this, R.color.shadow_start_color),
                        ContextCompat.getColor(HistoryActivity.this, R.color.shadow_end_color)
                }
        );

        /**
         * The height of the shadow.
         */
        public final int shadowHeight = DisplayUtils.dpToPx(HistoryActivity.this, 4);

        public SwipeToDeleteCallback() {
            // A drag direction of 0 disables dragging. Rows can only be swiped, to either side.
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
            final OperationHistory deletedOperation = historyAdapter.getItem(viewHolder.getBindingAdapterPosition());
            // A row that the adapter can't resolve is not deleted, and no snackbar is shown.
            if (null == deletedOperation)
                return;
            final HistoryViewModel model = viewModel;
            // The delete and the undo slot are set under the lock that onUndoClicked uses. A later
            // swipe overwrites the previous row, so only the last one can be undone.
            synchronized (model.lock) {
                new OperationHistoryRepository.DeleteTask(model.repository.dao)
                        .execute(new Long[]{deletedOperation.id});
                model.deletedHistory = deletedOperation;
            }
            final HistoryActivity activity = HistoryActivity.this;
            final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.history_deleted, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, activity::onUndoClicked);
            snackbar.show();
        }

        @Override
        public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX,
                                final float dY, final int actionState, final boolean isCurrentlyActive) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            final View itemView = viewHolder.itemView;
            // The opacity rises from 170 at rest to 255 at half the row's right edge and stays
            // there beyond it. For example, with getRight 1080 and dX 270, the result is 170 + 0.5
            // * 85 = 212.
            int alpha = 170 + (int)((Math.abs(dX) / (itemView.getRight() / 2.0)) * 85);
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha < 0) {
                alpha = 0;
            }
            // This centres the icon vertically. For example, with top 200, height 120 and icon
            // height 96, the icon spans 212 to 308.
            final int iconTop = itemView.getTop() + (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
            final int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();
            redBackground.setAlpha(alpha);
            deleteIcon.setAlpha(alpha);
            if (dX > 0) {
                // Swipe Right
                final int iconLeft = itemView.getLeft() + iconMargin;
                final int iconRight = iconLeft + deleteIcon.getIntrinsicWidth();
                int iconOffset = 0;
                // Until the revealed width reaches icon width plus two margins, the icon slides
                // with the background edge. With margin 48, icon width 96 and dX 100, the offset
                // is 100 - 96 - 96 = -92. The icon's right edge then sits at left + 52, one margin
                // inside the red edge at left + 100.
                if (itemView.getLeft() + dX < iconRight + iconMargin) {
                    iconOffset = (int) dX - deleteIcon.getIntrinsicWidth() - (2 * iconMargin);
                }
                deleteIcon.setBounds(iconLeft + iconOffset, iconTop, iconRight + iconOffset, iconBottom);
                redBackground.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int)dX), itemView.getBottom());
                shadowDrawable.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getTop() + shadowHeight);
            } else if (dX < 0) {
                // Swipe Left
                final int iconRight = itemView.getRight() - iconMargin;
                final int iconLeft = iconRight - deleteIcon.getIntrinsicWidth();
                int iconOffset = 0;
                // This mirrors the right swipe. While the gap is narrower than icon plus two
                // margins, the icon's left edge stays one margin inside the red edge at right +
                // dX.
                if (itemView.getRight() + dX > iconLeft - iconMargin) {
                    iconOffset = (int) dX + deleteIcon.getIntrinsicWidth() + (2 * iconMargin);
                }
                deleteIcon.setBounds(iconLeft + iconOffset, iconTop, iconRight + iconOffset, iconBottom);
                redBackground.setBounds(itemView.getRight() + ((int)dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
                shadowDrawable.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getTop() + shadowHeight);
            } else {
                // A row at rest gets empty bounds, so the three draws below paint nothing.
                redBackground.setBounds(0, 0, 0, 0);
                deleteIcon.setBounds(0, 0, 0, 0);
                shadowDrawable.setBounds(0, 0, 0, 0);
            }
            // The draw order puts the icon over the red background and the shadow over both.
            redBackground.draw(canvas);
            deleteIcon.draw(canvas);
            shadowDrawable.draw(canvas);
        }

        @Override
        public boolean onMove(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder,
                              @NonNull final RecyclerView.ViewHolder target) {
            // Rows never move. This matches the drag direction of 0 given to the constructor.
            return false;
        }
    }
}
