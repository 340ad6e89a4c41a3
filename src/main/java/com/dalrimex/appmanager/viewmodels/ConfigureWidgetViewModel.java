package com.dalrimex.appmanager.viewmodels;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;

/**
 * The configuration of one applications widget, shared by its settings screen and the fragments
 * on it.
 */
public class ConfigureWidgetViewModel extends ViewModel {

    /**
     * The packages the widget shows.
     */
    public final MutableLiveData<HashSet<String>> selectedApplications = new MutableLiveData<>();

    /**
     * The background colour.
     */
    public final MutableLiveData<Integer> backgroundColor = new MutableLiveData<>();

    /**
     * The title.
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * The id of the configured widget.
     */
    public final MutableLiveData<Integer> appWidgetId = new MutableLiveData<>();

    /**
     * The wallpaper shown behind the preview.
     */
    public final MutableLiveData<Drawable> wallpaper = new MutableLiveData<>();

    /**
     * Gets the selected packages. The set is the published one, so a caller that changes it
     * publishes it again to notify the observers.
     *
     * @return The published set, or a new empty set when none is published.
     */
    public HashSet<String> getSelectedApplications() {
        final HashSet<String> value = selectedApplications.getValue();
        return value != null ? value : new HashSet<>();
    }
}
