package com.dalrimex.appmanager.preference;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.dalrimex.appmanager.models.ApplicationEntry;
import com.dalrimex.appmanager.samsung.R;

/**
 * A row showing one application: its label, package name and icon. A click on the row's widget
 * (set with setWidgetLayoutResource) goes to the {@link OnWidgetClickListener}.
 */
public class ApplicationEntryPreference extends Preference {

    /**
     * Called when the widget of a row is clicked.
     */
    public interface OnWidgetClickListener {

        /**
         * @param preference The row whose widget was clicked.
         * @return {@code true} if the click was handled.
         */
        boolean onPreferenceWidgetClick(Preference preference);
    }

    private OnWidgetClickListener widgetClickListener;

    /**
     * Creates a row for an application known to the ApplicationWatcher.
     */
    public ApplicationEntryPreference(final Context context, final ApplicationEntry applicationEntry) {
        super(context);
        setPersistent(false);
        setTitle(applicationEntry.getLabel());
        setSummary(applicationEntry.getPackageName());
        setIcon(applicationEntry.getIcon(context.getPackageManager()));
    }

    /**
     * Creates a row for a package that is not known, showing its package name.
     */
    public ApplicationEntryPreference(final Context context, final String packageName) {
        super(context);
        setPersistent(false);
        setTitle(packageName);
    }

    public void setOnWidgetClickListener(final OnWidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View widget = holder.findViewById(R.id.imageview_delete);
        if (widget != null) {
            widget.setContentDescription(getContext().getString(R.string.remove_value, getTitle()));
            widget.setOnClickListener(view -> {
                if (widgetClickListener != null) {
                    widgetClickListener.onPreferenceWidgetClick(this);
                }
            });
        }
    }
}
