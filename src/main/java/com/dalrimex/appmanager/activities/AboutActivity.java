package com.dalrimex.appmanager.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.ScreenAnalytics;
import app.base.BaseFragment;
import app.util.AppUtils;
import app.util.IntentUtils;

import butterknife.ButterKnife;

import com.dalrimex.appmanager.fragments.ChangelogFragment;
import com.dalrimex.appmanager.fragments.LegalFragment;
import com.dalrimex.appmanager.fragments.PrivacyPolicyFragment;
import com.dalrimex.appmanager.license.LicenseChecker;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.SystemInformation;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity that shows the application's about screen: the changelog, legal
 * notices, privacy policy and system information.
 */
public final class AboutActivity extends Activity {
    /**
     * {@link AtomicInteger} used to count the clicks on the
     * {@link #_toolbar}.
     */
    public AtomicInteger clickCount = new AtomicInteger();

    public Toolbar _toolbar;

    public TabLayout _tabLayout;

    public ViewPager2 _viewPager;

    /**
     * Creates an {@link Intent} that opens this Activity on the given page.
     */
    public static Intent createIntent(Context context, int selectedId) {
        // The extra is read back in onCreate, where only values 1 to 3 change the starting page.
        return new Intent(context, AboutActivity.class).putExtra("com.dalrimex.appmanager.extra.SELECTED_ID", selectedId);
    }

    /**
     * Starts this Activity on its first page.
     */
    public static void start(android.app.Activity activity) {
        // 0 is the changelog page, which the pager shows anyway.
        activity.startActivity(new Intent(activity, AboutActivity.class)
                .putExtra("com.dalrimex.appmanager.extra.SELECTED_ID", 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        setDisplayHomeAsUpEnabled(true);

        // Need to set app title & subtitle
        setTitle(StringIds.app_name_title);
        // The version code 178 is written inline here. It must match the value stored below and
        // the one compared in shouldShowChangelog.
        getSupportActionBar().setSubtitle(getString(R.string.version, "4.3.2", 178));

        // Create the PagerAdapter which will provide the various pages to display
        AboutPagerAdapter adapter = new AboutPagerAdapter(this);

        // Add a page change listener that passes on the selected page
        _viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                logScreen(AboutActivity.this, position);
            }
        });

        _viewPager.setAdapter(adapter);

        // Create the TabLayoutMediator which will sync the TabLayout with the ViewPager
        new TabLayoutMediator(_tabLayout, _viewPager, this::configureTab).attach();

        // Only on a fresh start; after recreation ViewPager2 restores its own current page.
        if (savedInstanceState == null) {
            int selectedId = IntentUtils.getIntExtra(getIntent(), "com.dalrimex.appmanager.extra.SELECTED_ID", 0);
            // 0 is already the current page. Values outside 1 to 3 are ignored instead of reaching
            // setCurrentItem.
            if (selectedId > 0 && selectedId < 4) {
                _viewPager.setCurrentItem(selectedId);
            }
        }

        // Store the current version code as the version of the shown changelog
        // Storing 178 makes shouldShowChangelog return false from now on, because it needs a
        // stored code below 178.
        Activity.getSettings().setChangelogVersionCode(178);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The about menu is inflated only when not licensed. Each completed license check calls
        // refresh(), which invalidates the menu, so this check runs again.
        if (!LicenseChecker.isLicensed()) {
            getMenuInflater().inflate(R.menu.menu_about, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    public String getLogTag() {
        return "AboutActivity";
    }

    /**
     * Gets if the changelog should be shown or not.
     * <p>
     * This method returns true if the stored changelog version code is lower
     * than the current one and the settings report an upgrade.
     *
     * @return {@code true} if the changelog should be shown,
     * and {@code false} otherwise.
     */
    public static boolean shouldShowChangelog() {
        // Example: a stored code of 170 with isUpgrade() true gives true. A stored 178, or
        // isUpgrade() false, gives false.
        return Activity.getSettings().getChangelogVersionCode() < 178 && Activity.getSettings().isUpgrade();
    }

    /**
     * Configures the tab in the given position.
     *
     * @param tab      The tab to configure.
     * @param position The position of the tab.
     */
    public void configureTab(TabLayout.Tab tab, int position) {
        // Positions 0 to 3 must match createFragment and logScreen: changelog, legal, privacy
        // policy, system information. Any other position leaves the tab text unset.
        switch (position) {
            case 0:
                tab.setText(StringResources.getString(this, R.string.changelog));
                break;
            case 1:
                tab.setText(StringResources.getString(this, R.string.legal));
                break;
            case 2:
                tab.setText(StringResources.getString(this, R.string.privacy_policy));
                break;
            case 3:
                tab.setText(AppUtils.toText(StringResources.getString(this, R.string.system_information)));
                break;
        }
    }

    /**
     * Passes the name of the page in the specified position to
     * {@link ScreenAnalytics#logScreen}.
     *
     * @param activity The {@link AboutActivity}.
     * @param position The position of the page.
     */
    public static void logScreen(AboutActivity activity, int position) {
        // Same position order as configureTab and createFragment. Case 3 is last, so it needs no
        // break.
        switch (position) {
            case 0:
                ScreenAnalytics.logScreen(activity, ChangelogFragment.class);
                break;
            case 1:
                ScreenAnalytics.logScreen(activity, LegalFragment.class);
                break;
            case 2:
                ScreenAnalytics.logScreen(activity, PrivacyPolicyFragment.class);
                break;
            case 3:
                ScreenAnalytics.logScreen(activity, SystemInformationFragment.class);
        }
    }

    /**
     * Adapter used to display different pages in a {@link AboutActivity}.
     */
    public static class AboutPagerAdapter extends FragmentStateAdapter {
        /**
         * Constructor.
         *
         * @param fragmentActivity The {@link FragmentActivity} this {@link AboutPagerAdapter} belongs to.
         */
        public AboutPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new ChangelogFragment();
                case 1:
                    return new LegalFragment();
                case 2:
                    return new PrivacyPolicyFragment();
                case 3:
                    return new SystemInformationFragment();
            }
            // Positions outside 0 to 3 fall back to the changelog page; getItemCount keeps them
            // from being requested.
            return new ChangelogFragment();
        }

        @Override
        public int getItemCount() {
            // Must stay in step with the cases in createFragment, configureTab and logScreen, and
            // with the 1 to 3 check of the extra in onCreate.
            return 4;
        }
    }

    /**
     * Fragment that displays system information.
     */
    public static class SystemInformationFragment extends BaseFragment {
        public TextView _systemInformationTextView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.system_information_fragment, container, false);

            // Binding has to happen before the TextView is used on the next line.
            ButterKnife.bind(this, view);

            // Bind the system information to the TextView
            _systemInformationTextView.setText(SystemInformation.get(requireContext().getApplicationContext(), false));

            return view;
        }

        /**
         * Keeps the activity's title, which {@link BaseFragment#onResume()} sets from this name.
         */
        @Override
        protected String getScreenName() {
            return String.valueOf(requireActivity().getTitle());
        }

        public String getLogTag() {
            return "SystemInformationFragment";
        }
    }
}
