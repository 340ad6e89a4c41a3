package com.dalrimex.appmanager.activities;

import android.os.Bundle;

import androidx.preference.Preference;

import com.dalrimex.appmanager.preference.PreferenceActivity;
import com.dalrimex.appmanager.preference.PreferenceFragment;

import shared.base.app.dialogs.RateDialogFragment;
import shared.base.app.dialogs.UpdateApplicationDialogFragment;
import shared.base.app.dialogs.UpdateLicenseDialogFragment;
import shared.base.app.dialogs.UpgradeDialogFragment;
import shared.base.app.res.string;
import shared.base.app.res.xml;
import shared.base.app.util.Utils;
import shared.base.fragments.ContentFragment;
import shared.base.logging.AppLog;
import shared.base.text.StringResources;

/**
 * Screen of test actions. Each click key registered in createPreferences has a case in
 * onPreferenceClick.
 */
public final class DevelopmentActivity extends PreferenceActivity {

    /**
     * Performs configuration of the {@link DevelopmentActivity}.
     */
    public static class SettingsFragment extends PreferenceFragment
            implements Preference.e_2 {

        /**
         * The logging tag.
         */
        public static final String TAG = SettingsFragment.class.getSimpleName();

        @Override
        public String getLogTag() {
            return TAG;
        }

        @Override
        public void createPreferences(final Bundle savedInstanceState, final String rootKey) {
            setPreferencesFromResource(xml.development, rootKey);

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
            final String key = preference.n_2;
            // An empty key rejects the change.
            if (Utils.isEmpty(key)) {
                return false;
            }

            boolean result;
            switch (key) {
                case "debug_logging_enabled":
                    // The new value must be a Boolean; the logging flag changes as soon as the
                    // change is accepted.
                    final boolean debugLoggingEnabled = (boolean) newValue;
                    AppLog.enabled.set(debugLoggingEnabled);
                    result = true;
                    break;
                default:
                    result = super.isPreferenceChangeValid(preference, newValue);
                    break;
            }
            return result;
        }

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            boolean result = true;
            final String prefKey = preference.n_2;

            // A null key makes the string switch throw NullPointerException.
            switch (prefKey) {
                case "action_force_crash":
                    // Thrown out of the click handler; nothing here catches it.
                    throw new RuntimeException("Test crash");
                case "action_show_rate_dialog":
                    final RateDialogFragment rateDialogFragment = new RateDialogFragment();
                    final Bundle arguments = new Bundle(1);
                    arguments.putInt("com.dalrimex.dialogs.extra.DIALOG_ID", 12);

                    rateDialogFragment.setArguments(arguments);
                    showDialogFragment(rateDialogFragment, true);
                    break;
                case "action_show_update_application_dialog":
                    showDialogFragment(UpdateApplicationDialogFragment.newInstance(), true);
                    break;
                case "action_show_update_license_dialog":
                    showDialogFragment(UpdateLicenseDialogFragment.newInstance(), true);
                    break;
                case "action_show_upgrade_activity":
                    // Both upgrade actions pass "development" as their source.
                    UpgradeApplicationActivity.start(requireActivity(), "development");
                    break;
                case "action_show_upgrade_dialog":
                    showDialogFragment(UpgradeDialogFragment.newInstance("development"), true);
                    break;
                default:
                    // Unhandled keys return false, leaving the click to other handlers.
                    result = false;
                    break;
            }

            return result;
        }
    }

    @Override
    public ContentFragment createFragment() {
        return new SettingsFragment();
    }

    @Override
    public String getActivityTitle() {
        return StringResources.getString(this, string.development);
    }

    @Override
    public String getLogTag() {
        return DevelopmentActivity.class.getSimpleName();
    }
}
