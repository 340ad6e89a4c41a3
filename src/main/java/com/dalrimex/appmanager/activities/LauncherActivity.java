package com.dalrimex.appmanager.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.appmanager.ApplicationConstants;
import com.dalrimex.appmanager.models.LaunchState;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.viewmodels.LauncherViewModel;

/**
 * {@link Activity} that is shown when App Manager is launched. Steps through the launch states
 * and takes care of first launch tasks.
 */
public final class LauncherActivity extends Activity {

    // ====================================================================== //
    // =============================== Variables ============================ //
    // ====================================================================== //
    /**
     * View model that provides launch states.
     */
    public LauncherViewModel viewModel;

    // ====================================================================== //
    // ============================== Instance Members ====================== //
    // ====================================================================== //
    public View _loadingLayout;
    public TextView _statusTextView;

    /**
     * Creates a new {@link PendingIntent} that opens the {@link Activity}.
     *
     * @param context
     *         The {@link Context} used to create the {@link PendingIntent}.
     *
     * @return A new {@link PendingIntent} that opens the {@link Activity}.
     */
    public static PendingIntent createLauncherPendingIntent(final Context context) {
        final Intent launchAppIntent = new Intent(context, LauncherActivity.class);
        launchAppIntent.setAction(Intent.ACTION_MAIN);
        launchAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls share one PendingIntent and
        // update its extras instead of creating another. From API 31 it must also say whether it
        // is mutable.
        return PendingIntent.getActivity(
                context,
                0,
                launchAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // ====================================================================== //
    // ============================= Lifecycle Methods ====================== //
    // ====================================================================== //
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9234 is the request code that handleState uses. Only a cancelled launch-state screen
        // closes the launcher; any other result leaves onResume to refresh the state.
        if (requestCode == 9234
                && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        _loadingLayout = findViewById(ViewIds.layout_loading);
        _statusTextView = findViewById(R.id.textview_status);
        setDisplayHomeAsUpEnabled(false);
        setTitle(StringIds.app_name_title);

        viewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        viewModel.loading.observe(
                this,
                started -> _loadingLayout
                        .setVisibility((started != null && started) ? View.VISIBLE : View.GONE));
        viewModel.state.observe(
                this,
                this::handleState);

        // Set initial change log version code
        if (ApplicationConstants.getSettings().isFirstLaunch()) {
            ApplicationConstants.getSettings().setChangelogVersionCode(178);
            ApplicationConstants.getSettings().setFirstLaunch(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume re-evaluates the launch state after returning from a screen
        // started by handleState.
        viewModel.refresh();
    }

    public final void handleState(LaunchState state) {
        if (state == null) return;

        _statusTextView.setText(state.getStatusText());
        // A state that opens no screen asks for a refresh right away, so the launcher keeps
        // stepping until a state opens a screen.
        if (state.launchesActivity()) {
            startActivityForResult(state.createIntent(), 9234);
        } else {
            viewModel.refresh();
        }
    }

    // ====================================================================== //
    // ========================== Inherited Methods ========================= //
    // ====================================================================== //

    public String getLogTag() {
        return "LauncherActivity";
    }
}
