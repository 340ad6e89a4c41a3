/*
 * Assigns each of the activity's underscore view fields by finding its view in source by id, after
 * the base binding has bound the inherited views. The disable and enable buttons also get click
 * listeners, and their views are kept in fields here.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views and click listeners of {@link ApplicationDetailsActivity}.
 */
public class ApplicationDetailsActivity_ViewBinding extends ComponentOperationActivity_ViewBinding {
    private ApplicationDetailsActivity target;
    private View disableButtonView;
    private View enableButtonView;

    public ApplicationDetailsActivity_ViewBinding(ApplicationDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws when a view is missing, and the quoted text names the field in
        // that error.
        target._actionModeButtons = Utils.findRequiredView(source, ViewIds.layout_action_mode_buttons, "field '_actionModeButtons'");
        target._activityDisabledImageView = Utils.findRequiredViewAsType(source, ViewIds.imageview_activity_disabled, "field '_activityDisabledImageView'", ImageView.class);
        target._applicationDisabledImageView = Utils.findRequiredViewAsType(source, ViewIds.imageview_application_disabled, "field '_applicationDisabledImageView'", ImageView.class);
        target._descriptionTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_description, "field '_descriptionTextView'", TextView.class);

        // The message names both the field and the onClick method tied to this view.
        View view = Utils.findRequiredView(source, ViewIds.button_disable, "field '_disableButton' and method 'onClick'");
        target._disableButton = Utils.castView(view, ViewIds.button_disable, "field '_disableButton'", MaterialButton.class);
        disableButtonView = view;
        // The disable button's clicks go through ApplicationDetailsPrimaryClickListener, which
        // holds this binding and the activity.
        view.setOnClickListener(new ApplicationDetailsPrimaryClickListener(this, target));

        view = Utils.findRequiredView(source, ViewIds.button_enable, "field '_enableButton' and method 'onClick'");
        target._enableButton = Utils.castView(view, ViewIds.button_enable, "field '_enableButton'", MaterialButton.class);
        enableButtonView = view;
        // The enable button gets ApplicationDetailsSecondaryClickListener, built with the same
        // binding and activity.
        view.setOnClickListener(new ApplicationDetailsSecondaryClickListener(this, target));

        target._iconImageView = Utils.findRequiredViewAsType(source, ViewIds.imageview_icon, "field '_iconImageView'", ImageView.class);
        target._labelTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_label, "field '_labelTextView'", TextView.class);
    }
}
