package com.dalrimex.appmanager.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.q.a0;

import butterknife.BindView;

import com.dalrimex.settings.Settings;

import base.common.manager.activities.ManagerActivity;
import base.common.manager.launch.LaunchState;
import base.common.manager.res.Layouts;
import base.common.manager.res.Strings;
import base.common.manager.viewmodels.LauncherViewModel;

/**
 * {@link Activity} that is shown when App Manager is launched. Steps through the launch states
 * and takes care of first launch tasks.
 */
public final class LauncherActivity extends ManagerActivity {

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
    @BindView
    public View _loadingLayout;
    @BindView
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
        // update its extras instead of creating another.
        return PendingIntent.getActivity(
                context,
                0,
                launchAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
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
        setContentView(Layouts.activity_launcher);
        setHomeAsUpEnabled(false);
        setTitle(Strings.app_name_title);

        viewModel = new a0(this).a(LauncherViewModel.class);
        viewModel.loading.e(
                this,
                started -> _loadingLayout
                        .setVisibility((started != null && started) ? View.VISIBLE : View.GONE));
        viewModel.state.e(
                this,
                this::handleState);

        // Set initial change log version code
        if (Activity.getSettings().getBoolean("is_first_launch", true)) {
            Settings settings = Activity.getSettings();
            SharedPreferences.Editor editor = settings.preferences.edit();
            editor.putInt("changelog_version_code", 178);
            settings.save(editor, true);
            Settings firstLaunchSettings = Activity.getSettings();
            SharedPreferences.Editor firstLaunchEditor = firstLaunchSettings.preferences.edit();
            firstLaunchEditor.putBoolean("is_first_launch", false);
            firstLaunchSettings.save(firstLaunchEditor, true);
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

        new StringBuilder("onStateChanged: ").append(state.getClass()).toString();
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

    @Override
    public String getLogTag() {
        return "LauncherActivity";
    }
}
