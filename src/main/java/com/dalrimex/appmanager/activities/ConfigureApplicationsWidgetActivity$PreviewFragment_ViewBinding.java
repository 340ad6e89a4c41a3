/*
 * Looks up the preview views of the configured widget in the source view and stores them in the
 * preview fragment's fields, then clears them again on unbind.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung.R;

/**
 * Binds the views of application_widget_small_preview to the preview fragment.
 */
public class ConfigureApplicationsWidgetActivity$PreviewFragment_ViewBinding implements Unbinder {

    private ConfigureApplicationsWidgetActivity.PreviewFragment target;

    public ConfigureApplicationsWidgetActivity$PreviewFragment_ViewBinding(
            ConfigureApplicationsWidgetActivity.PreviewFragment target, View source) {
        this.target = target;
        // findRequiredView fails, naming the quoted field, when the layout lacks the id.
        target._widgetLayout = Utils.findRequiredView(source, R.id.layout_widget, "field '_widgetLayout'");
        // The AsType lookups also check that the found view is of the given class.
        target._widgetLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_widget_root, "field '_widgetLayoutRoot'", RelativeLayout.class);
        target._background = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field '_background'", ImageView.class);
        target._title = Utils.findRequiredViewAsType(source, R.id.textview_title, "field '_title'", TextView.class);
        target._layoutUnlicensed = Utils.findRequiredView(source, R.id.layout_unlicensed, "field '_layoutUnlicensed'");
        target._layoutLicensed = Utils.findRequiredView(source, R.id.layout_licensed, "field '_layoutLicensed'");
        target._count = Utils.findRequiredViewAsType(source, R.id.textview_count, "field '_count'", TextView.class);
        target._layoutToggleButton = Utils.findRequiredView(source, R.id.layout_toggle_button, "field '_layoutToggleButton'");
        target._layoutEnableDisableButtons = Utils.findRequiredView(source, R.id.layout_enable_disable_buttons, "field '_layoutEnableDisableButtons'");
    }

    @Override
    public void unbind() {
        // A second unbind does nothing, because target is set to null at the end of the first.
        if (target == null) {
            return;
        }
        target._widgetLayout = null;
        target._widgetLayoutRoot = null;
        target._background = null;
        target._title = null;
        target._layoutUnlicensed = null;
        target._layoutLicensed = null;
        target._count = null;
        target._layoutToggleButton = null;
        target._layoutEnableDisableButtons = null;
        // Dropping the fragment reference lets the binding stop holding on to the fragment and its
        // views.
        target = null;
    }
}
