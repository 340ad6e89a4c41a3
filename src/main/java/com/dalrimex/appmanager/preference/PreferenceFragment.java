package com.dalrimex.appmanager.preference;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import app.base.BaseActivity;

/**
 * Preference screen whose changes are accepted only when {@link #isPreferenceChangeValid} allows
 * them.
 */
public abstract class PreferenceFragment extends PreferenceFragmentCompat
    implements Preference.OnPreferenceChangeListener {

    /**
     * Creates the preferences, e.g. with {@link #setPreferencesFromResource(int, String)}.
     */
    public abstract void createPreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        createPreferences(savedInstanceState, rootKey);
        listenForChanges(getPreferenceScreen());
    }

    private void listenForChanges(PreferenceGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            preference.setOnPreferenceChangeListener(this);
            if (preference instanceof PreferenceGroup) {
                listenForChanges((PreferenceGroup) preference);
            }
        }
    }

    /**
     * Sets the click listener of the preference with the given key, if the screen has one.
     */
    public void setOnPreferenceClickListener(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
    }

    /**
     * @return {@code true} to store the new value; every change is valid unless overridden.
     */
    public boolean isPreferenceChangeValid(Preference preference, Object newValue) {
        return true;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return isPreferenceChangeValid(preference, newValue);
    }

    /**
     * Shows the dialog through the host activity, which receives its results.
     */
    protected void showDialogFragment(DialogFragment dialogFragment, boolean cancelable) {
        ((BaseActivity) requireActivity()).showDialogFragment(dialogFragment, cancelable);
    }

}
