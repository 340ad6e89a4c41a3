package com.dalrimex.appmanager.activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.settings.Settings;
import com.google.android.material.tabs.TabLayout;
import com.shared.app.R;
import com.shared.app.util.AppUtils;
import com.shared.text.Strings;

public final class AboutActivity_ViewBinding extends Activity_ViewBinding {
    public AboutActivity target;

    public View toolbarView;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        target._tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field '_tabLayout'", TabLayout.class);

        View toolbarView = Utils.findRequiredView(source, R.id.toolbar, "field '_toolbar' and method 'onToolbarClick'");
        target._toolbar = Utils.castView(toolbarView, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        this.toolbarView = toolbarView;
        // DebouncingOnClickListener may drop clicks that come in very quick succession, so not
        // every tap is counted.
        toolbarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AboutActivity activity = target;
                // Enable the development options after enough toolbar clicks
                if (!Activity.getSettings().getBoolean("development_options_enabled", false)) {
                    // clickCount lives on the activity, so the count starts again at zero whenever
                    // the activity is created anew.
                    int click = activity.clickCount.incrementAndGet();
                    // Example: clicks 3 to 6 show 4, 3, 2 and 1 clicks remaining, and the 7th
                    // enables the options. Once the setting is true, clicks are no longer counted.
                    if (click >= 7) {
                        Settings settings = Activity.getSettings();
                        SharedPreferences.Editor editor = settings.preferences.edit();
                        editor.putBoolean("development_options_enabled", true);
                        settings.save(editor, false);
                        // The options menu is built again so it reflects the new setting.
                        activity.invalidateOptionsMenu();
                        Toast.makeText(activity, Strings.get(activity, R.string.development_options_enabled), Toast.LENGTH_SHORT).show();
                    } else if (click >= 3) {
                        Toast.makeText(activity, AppUtils.getString(activity, R.string.development_options_almost_enabled, 7 - click), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        target._viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field '_viewPager'", ViewPager2.class);
    }
}
