package com.dalrimex.appmanager.activities;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.ContentFragment;
import app.util.IntentUtils;

import com.dalrimex.settings.Settings;

/**
 * A screen for one app widget that shows a single content fragment. The widget id comes from the
 * intent's {@link AppWidgetManager#EXTRA_APPWIDGET_ID}.
 *
 * @param <T> The settings the screen edits.
 */
public abstract class SingleFragmentActivity<T extends Settings> extends Activity {

    /**
     * The id of the configured widget; {@link AppWidgetManager#INVALID_APPWIDGET_ID} when the
     * intent has none. Set before {@link #createFragment()} is called.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * @return The layout of the screen, which holds the container of {@link #getContainerId()}.
     */
    public abstract int getLayoutId();

    /**
     * @return A new content fragment, added to the container once, on the first creation.
     */
    public abstract ContentFragment createFragment();

    /**
     * @return The id of the view that holds the content fragment.
     */
    public abstract int getContainerId();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = IntentUtils.getIntExtra(getIntent(), AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        setContentView(getLayoutId());
        // Toolbar without the Up button.
        setDisplayHomeAsUpEnabled(false);
        // On recreation the fragment manager restores the content fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getContainerId(), (Fragment) createFragment())
                    .commit();
        }
    }
}
