/*
 * Drives the widget configuration screen by visible text, as a user would. For widget 7 it picks
 * applications, removes one, and sets a colour and a title, then destroys the screen. It then
 * checks that the settings were stored under that widget id and are shown again on reopening,
 * while widget 8 still shows its defaults. The helpers look for views by text or content
 * description in the open dialog, or else in the screen, and tap the nearest clickable ancestor,
 * settling after each tap.
 */
package com.dalrimex.appmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalrimex.appmanager.Device;
import com.dalrimex.appmanager.config.WidgetSettings;
import com.dalrimex.appmanager.samsung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class ConfigureApplicationsWidgetActivityTest {

    @Test
    public void configurationIsSavedPerWidgetAndReadBackOnReopening() {
        Device.install();
        Device.grantAdmin();
        ActivityController<ConfigureApplicationsWidgetActivity> first = open(7);
        tap(first.get(), "Select applications");
        tap(first.get(), "Music");
        tap(first.get(), "Notes");
        tap(first.get(), "OK");
        // This is matched by content description, so Notes is dropped again and only Music stays
        // selected.
        tap(first.get(), "Remove Notes");
        tap(first.get(), "Background color");
        tap(first.get(), "Blue");
        tap(first.get(), "Title");
        ((EditText) find(root(first.get()), null)).setText("Work apps");
        tap(first.get(), "OK");
        // The first screen is destroyed before the settings are read, so the check covers stored
        // values and not just state held by an open activity.
        first.pause().stop().destroy();

        WidgetSettings settings = new WidgetSettings(Device.app());
        assertEquals(Collections.singleton("com.example.music"), settings.getSelectedApplications(7));
        // Blue is stored for this widget as the ARGB int 0xFF1E88E5.
        assertEquals(0xFF1E88E5, settings.getBackgroundColor(7));
        ConfigureApplicationsWidgetActivity again = open(7).get();
        assertEquals("Work apps", text(again, R.id.textview_title));
        assertEquals("(1)", text(again, R.id.textview_count));
        assertNotNull(find(root(again), "Music"));
        assertNotNull(find(root(again), "Blue"));
        // Notes was removed, so no visible view shows its name.
        assertNull(find(root(again), "Notes"));

        ConfigureApplicationsWidgetActivity other = open(8).get();
        assertEquals("(0)", text(other, R.id.textview_count));
        // Widget 8 was never configured, so it shows the default colour and no applications.
        assertNotNull(find(root(other), "Black (26%)"));
        assertNull(find(root(other), "Music"));
    }

    private static ActivityController<ConfigureApplicationsWidgetActivity> open(int appWidgetId) {
        ActivityController<ConfigureApplicationsWidgetActivity> controller = Robolectric.buildActivity(
            ConfigureApplicationsWidgetActivity.class, ConfigureApplicationsWidgetActivity.createIntent(Device.app(), appWidgetId)).setup();
        Device.settle();
        return controller;
    }

    private static String text(ConfigureApplicationsWidgetActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The open dialog, else the screen. */
    private static View root(ConfigureApplicationsWidgetActivity activity) {
        // The first dialog that is showing wins. Fragments whose dialog is null or not showing are
        // skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return activity.getWindow().getDecorView();
    }

    private static void tap(ConfigureApplicationsWidgetActivity activity, String text) {
        View view = find(root(activity), text);
        // A text view inside a row may not be clickable itself, so the click goes to the nearest
        // clickable ancestor. If the text is not shown, find returns null and the test fails here.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Device.settle();
    }

    /** The visible view showing or described by the text; with null, the first text field. */
    private static View find(View view, String text) {
        // Hidden views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Without text, any EditText matches. With text, either the content description or a
        // TextView's text must equal it exactly, so "Music" does not match "Remove Music".
        if (text == null ? view instanceof EditText : text.equals(String.valueOf(view.getContentDescription()))
            || view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The search is depth first in child order, so the first match in layout order is
        // returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
