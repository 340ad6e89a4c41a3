/*
 * Binds the tab layout, toolbar and view pager of AboutActivity into its fields after the base
 * binding runs, and turns toolbar clicks into a counter for enabling development options. Clicks
 * go through a debouncing listener. Each click increments the activity's clickCount, but only
 * while the setting is off.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.google.android.material.tabs.TabLayout;

public final class AboutActivity_ViewBinding extends Activity_ViewBinding {
    public AboutActivity target;

    public View toolbarView;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        target._tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field '_tabLayout'", TabLayout.class);

        View toolbarView = Utils.findRequiredView(source, ViewIds.toolbar, "field '_toolbar' and method 'onToolbarClick'");
        target._toolbar = Utils.castView(toolbarView, ViewIds.toolbar, "field '_toolbar'", Toolbar.class);
        this.toolbarView = toolbarView;
        toolbarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                AboutActivity activity = target;
                // Enable the development options after enough toolbar clicks
                if (!Activity.getSettings().isDevelopmentOptionsEnabled()) {
                    int click = activity.clickCount.incrementAndGet();
                    // Seven clicks are needed. Clicks 1 and 2 are silent, and clicks 3 to 6 show
                    // 4, 3, 2 and 1 remaining. Click 7 enables the setting, and after that clicks
                    // are ignored and the count stops changing.
                    if (click >= 7) {
                        Activity.getSettings().setDevelopmentOptionsEnabled(true);
                        // Invalidating the options menu makes onCreateOptionsMenu run again for
                        // the new setting.
                        activity.invalidateOptionsMenu();
                        Toast.makeText(activity, StringResources.getString(activity, R.string.development_options_enabled), Toast.LENGTH_SHORT).show();
                    } else if (click >= 3) {
                        Toast.makeText(activity, StringResources.getFormattedString(activity, R.string.development_options_almost_enabled, 7 - click), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The pager is bound last. Every field is set before the constructor returns.
        target._viewPager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field '_viewPager'", ViewPager2.class);
    }
}
