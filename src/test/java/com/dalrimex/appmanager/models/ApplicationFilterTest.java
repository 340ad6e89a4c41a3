/*
 * Robolectric tests of ApplicationFilter.isMatch over entries built from five installed packages.
 * match joins the labels of the matching entries in setup order, so each expected string checks
 * both which apps pass and their order. Filters set on the same object combine.
 */
package com.dalrimex.appmanager.models;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import com.dalrimex.appmanager.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The rules of the application list's filters, on the stand-in device's applications.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationFilterTest {

    private List<ApplicationEntry> entries;

    @Before
    public void setUp() throws Exception {
        Device.install();
        PackageManager manager = Device.app().getPackageManager();
        entries = new java.util.ArrayList<>();
        for (String name : Arrays.asList("com.example.home", "com.example.music", "com.example.notes",
            "com.android.settings", "com.example.weather")) {
            entries.add(new ApplicationEntry(manager.getPackageInfo(name, PackageManager.GET_SERVICES
                | PackageManager.GET_SIGNATURES | PackageManager.GET_DISABLED_COMPONENTS), manager));
        }
    }

    private String match(ApplicationFilter filter) {
        // When nothing matches, this gives an empty string.
        return entries.stream().filter(filter::isMatch).map(ApplicationEntry::getLabel).collect(Collectors.joining(","));
    }

    @Test
    public void nameMatchesLabelOrPackageIgnoringCase() {
        ApplicationFilter filter = new ApplicationFilter();
        filter.setName("MUS");
        assertEquals("Music", match(filter));
        // "android" appears in no label here, only in the package name com.android.settings, whose
        // label is Settings.
        filter.setName("android");
        assertEquals("Settings", match(filter));
    }

    @Test
    public void stateTypeAndIconFiltersCombine() {
        ApplicationFilter filter = new ApplicationFilter();
        filter.setState(ApplicationState.Disabled);
        assertEquals("Weather", match(filter));
        // State Enabled is kept while the type changes, so User and System split the four enabled
        // apps into Home, Music, Notes and Settings.
        filter.setState(ApplicationState.Enabled);
        filter.setType(ApplicationType.User);
        assertEquals("Home,Music,Notes", match(filter));
        filter.setType(ApplicationType.System);
        assertEquals("Settings", match(filter));
        // A fresh filter drops the state and the type, so only the hidden-icon rule applies.
        filter = new ApplicationFilter();
        filter.setIcon(ApplicationIcon.Hidden);
        assertEquals("Music", match(filter));
    }

}
