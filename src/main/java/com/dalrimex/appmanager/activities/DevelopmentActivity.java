/*
 * Provides a developer preference screen loaded from R.xml.development. It applies a debug-logging
 * switch at once through Logs.setEnabled and maps action rows to a forced crash, to showing the
 * rate, license-update and upgrade prompts, to the update-application screen, or to opening the
 * upgrade store page. Prompt dialogs are shown from the fragment, and their button results reach
 * the activity as an OnClickResultListener, which hands them to PromptDialogs.onDialogResult.
 */
package com.dalrimex.appmanager.activities;

import android.os.Bundle;

import androidx.preference.Preference;

import app.logging.Logs;
import app.util.StringUtils;

import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.PromptDialogs;
import com.dalrimex.appmanager.preference.PreferenceActivity;
import com.dalrimex.appmanager.preference.PreferenceFragment;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.IntentLauncher;
import com.dalrimex.appmanager.util.strings.StringResources;

/**
 * Implements OnClickResultListener so that results from the prompt dialogs opened by the fragment
 * have a receiver.
 */
public final class DevelopmentActivity extends PreferenceActivity
        implements BaseDialogFragment.OnClickResultListener {

    /**
     * Performs configuration of the {@link DevelopmentActivity}.
     */
    public static class SettingsFragment extends PreferenceFragment
            implements Preference.OnPreferenceClickListener {

        /**
         * The logging tag.
         */
        public static final String TAG = SettingsFragment.class.getSimpleName();

        public String getLogTag() {
            return TAG;
        }

        @Override
        public void createPreferences(final Bundle savedInstanceState, final String rootKey) {
            // The keys registered below must match the keys of the action preferences in the
            // development XML; any other key reaches the default branch of onPreferenceClick.
            setPreferencesFromResource(R.xml.development, rootKey);

            // Add click event listeners
            setOnPreferenceClickListener("action_force_crash", this);
            setOnPreferenceClickListener("action_show_rate_dialog", this);
            setOnPreferenceClickListener("action_show_update_application_dialog", this);
            setOnPreferenceClickListener("action_show_update_license_dialog", this);
            setOnPreferenceClickListener("action_show_upgrade_activity", this);
            setOnPreferenceClickListener("action_show_upgrade_dialog", this);
        }

        @Override
        public boolean isPreferenceChangeValid(final Preference preference, final Object newValue) {
            // Get key value
            final String key = preference.getKey();
            // A keyless preference change is rejected before the switch, so switch never sees a
            // null key here.
            if (StringUtils.isEmpty(key)) {
                return false;
            }

            boolean result;
            switch (key) {
                case "debug_logging_enabled":
                    // The cast expects a Boolean value, as a two-state preference provides; the
                    // setting is applied to logging before it is stored.
                    final boolean debugLoggingEnabled = (boolean) newValue;
                    Logs.setEnabled(debugLoggingEnabled);
                    result = true;
                    break;
                default:
                    // Every other key is validated by PreferenceFragment.
                    result = super.isPreferenceChangeValid(preference, newValue);
                    break;
            }
            return result;
        }

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            boolean result = true;
            final String prefKey = preference.getKey();

            switch (prefKey) {
                case "action_force_crash":
                    // The exception leaves the click handler uncaught, so no break is needed after
                    // it.
                    throw new RuntimeException("Test crash");
                case "action_show_rate_dialog":
                    // Dialog id 12 (PromptDialogs.RATE).
                    showDialogFragment(PromptDialogs.rate(requireContext()), true);
                    break;
                case "action_show_update_application_dialog":
                    // The update prompt is its own dialog-themed screen.
                    UpdateApplicationActivity.start(requireActivity(), 2);
                    break;
                case "action_show_update_license_dialog":
                    showDialogFragment(PromptDialogs.updateLicense(requireContext()), true);
                    break;
                case "action_show_upgrade_activity":
                    // The upgrade screen is the pro application's store page.
                    IntentLauncher.openDefault(requireActivity());
                    break;
                case "action_show_upgrade_dialog":
                    showDialogFragment(PromptDialogs.upgrade(requireContext()), true);
                    break;
                default:
                    // Unknown keys report the click as not handled.
                    result = false;
                    break;
            }

            return result;
        }
    }

    @Override
    public PreferenceFragment createFragment() {
        return new SettingsFragment();
    }

    @Override
    public String getActivityTitle() {
        return StringResources.getString(this, R.string.development);
    }

    public String getLogTag() {
        return DevelopmentActivity.class.getSimpleName();
    }

    @Override
    public void onDialogResult(BaseDialogFragment dialogFragment, int resultCode) {
        // All prompt dialog results are resolved in PromptDialogs, using this activity as context.
        PromptDialogs.onDialogResult(this, dialogFragment, resultCode);
    }
}
