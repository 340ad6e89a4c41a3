package com.dalrimex.appmanager.preference;

import android.os.Bundle;

import com.dalrimex.appmanager.activities.Activity;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;

/**
 * Screen with a toolbar that shows one {@link PreferenceFragment}.
 */
public abstract class PreferenceActivity extends Activity {

    /**
     * @return The fragment holding this screen's preferences.
     */
    public abstract PreferenceFragment createFragment();

    /**
     * @return The title shown in the toolbar.
     */
    public abstract String getActivityTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        setDisplayHomeAsUpEnabled(true);
        setTitle(getActivityTitle());
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.primary_content, createFragment())
                .commit();
        }
    }

}
