package com.dalrimex.appmanager.preference;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.base.BaseActivity;
import app.base.ContentFragment;
import app.base.SharedPreferencesOwner;
import app.util.BundleUtils;

import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.settings.Settings;

/**
 * The settings of one app widget, whose id is the {@link AppWidgetManager#EXTRA_APPWIDGET_ID}
 * argument. Keys made with {@link #getKey(String)} are per widget. A fragment that is a
 * {@link SharedPreferencesOwner} stores its preferences in the file it names. Every change of a
 * preference on the screen is checked by {@link #isPreferenceChangeValid(Preference, Object)}.
 *
 * @param <T> The settings of the widget.
 */
public abstract class WidgetPreferenceFragment<T extends Settings> extends PreferenceFragmentCompat
        implements ContentFragment, Preference.OnPreferenceChangeListener,
        ApplicationEntryPreference.OnWidgetClickListener {

    /**
     * The tag of the preference dialogs, the one PreferenceFragmentCompat uses.
     */
    private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";

    /**
     * @return The settings of the widget.
     */
    public abstract T getWidgetSettings();

    /**
     * @return The logging tag.
     */
    public abstract String getLogTag();

    /**
     * Creates the preferences and sets the preference screen.
     */
    public abstract void createPreferences(Bundle savedInstanceState, String rootKey);

    /**
     * @return The widget id from the arguments, or {@link AppWidgetManager#INVALID_APPWIDGET_ID}.
     */
    public int getAppWidgetId() {
        return BundleUtils.getInt(getArguments(), AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * @return The key of the named setting for this widget: {@code name + "_" + appWidgetId}, as
     * WidgetSettings reads it.
     */
    public String getKey(final String name) {
        return name + "_" + getAppWidgetId();
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        if (this instanceof SharedPreferencesOwner) {
            getPreferenceManager().setSharedPreferencesName(
                    ((SharedPreferencesOwner) this).getSharedPreferencesName());
        }
        createPreferences(savedInstanceState, rootKey);
    }

    @Override
    public void setPreferenceScreen(final PreferenceScreen preferenceScreen) {
        super.setPreferenceScreen(preferenceScreen);
        if (preferenceScreen != null) {
            listenForChanges(preferenceScreen);
        }
    }

    private void listenForChanges(final PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            final Preference preference = group.getPreference(i);
            preference.setOnPreferenceChangeListener(this);
            if (preference instanceof PreferenceGroup) {
                listenForChanges((PreferenceGroup) preference);
            }
        }
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        return isPreferenceChangeValid(preference, newValue);
    }

    /**
     * Checks a new value before it is saved.
     *
     * @return {@code true} to save it; this base accepts every value.
     */
    public boolean isPreferenceChangeValid(final Preference preference, final Object newValue) {
        return true;
    }

    /**
     * Called when the widget of an {@link ApplicationEntryPreference} row is clicked.
     *
     * @return {@code true} if handled; this base handles none.
     */
    @Override
    public boolean onPreferenceWidgetClick(final Preference preference) {
        return false;
    }

    /**
     * @return A divider row for the given screen.
     */
    public Preference createDividerPreference(final PreferenceGroup parent) {
        final Preference divider = new Preference(parent.getContext());
        divider.setLayoutResource(R.layout.preference_divider);
        divider.setSelectable(false);
        divider.setPersistent(false);
        return divider;
    }

    /**
     * Shows a dialog through the activity, see BaseActivity.showDialogFragment.
     */
    public void showDialogFragment(final DialogFragment dialogFragment, final boolean cancelable) {
        ((BaseActivity) requireActivity()).showDialogFragment(dialogFragment, cancelable);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDisplayPreferenceDialog(final Preference preference) {
        if (preference instanceof ColorPickerPreference) {
            if (getParentFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
                return;
            }
            final ColorPickerPreference.DialogFragment dialogFragment =
                    ColorPickerPreference.DialogFragment.newInstance(preference.getKey());
            // The dialog finds its preference through its target fragment.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), DIALOG_FRAGMENT_TAG);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
