/*
 * Binds the application list screen after the parent binding has set the loading views. It finds
 * each required view by id in the source hierarchy and stores most of them in the activity's
 * underscore fields. It also gives every clickable button or layout its own
 * ApplicationListClickListener, built from this binding and the activity. Butter Knife's Utils
 * throws if an id is missing or a view has the wrong type, and the quoted description names the
 * field or method in that error.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;
import com.google.android.material.button.MaterialButton;

public class ApplicationListActivity_ViewBinding extends ComponentOperationActivity_ViewBinding
{
  private ApplicationListActivity target;

  /**
   * Each of these holds a view that a click listener was attached to, so the binding keeps a
   * reference to it.
   */
  private View clearNameButton;
  private View disableButton;
  private View enableButton;
  private View exportButton;
  private View clearDataButton;
  private View clearFilterButton;
  private View uninstallButton;
  private View iconsLayout;
  private View stateLayout;
  private View typeLayout;

  public ApplicationListActivity_ViewBinding(final ApplicationListActivity target, final View source)
  {
    // Runs first so that _loadingLayout and _loadingTextView are bound before the fields of this
    // screen.
    super(target,source);

    this.target = target;

    // This view only needs to exist and takes no click handler.
    target._actionModeButtons = Utils.findRequiredView(source, ViewIds.layout_action_mode_buttons, "field '_actionModeButtons'");
    this.clearNameButton = target._clearNameButton = Utils.findRequiredView(source, ViewIds.button_clear_name, "field '_clearNameButton' and method 'onClick'");
    this.clearNameButton.setOnClickListener(new ApplicationListClickListener(this, target));
    // The view is found as a plain View and then cast to MaterialButton, so a layout using another
    // button class fails here with a message naming '_disableButton' instead of failing at first
    // use.
    View disableButton = Utils.findRequiredView(source, ViewIds.button_disable, "field '_disableButton' and method 'onClick'");
    disableButton = target._disableButton = Utils.castView(disableButton, ViewIds.button_disable, "field '_disableButton'", MaterialButton.class);
    this.disableButton = disableButton;
    this.disableButton.setOnClickListener(new ApplicationListClickListener(this, target));
    target._emptyTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_empty, "field '_emptyTextView'", TextView.class);
    // Follows the same find-then-cast pattern as the disable button.
    View enableButton = Utils.findRequiredView(source, ViewIds.button_enable, "field '_enableButton' and method 'onClick'");
    enableButton = target._enableButton = Utils.castView(enableButton, ViewIds.button_enable, "field '_enableButton'", MaterialButton.class);
    this.enableButton = enableButton;
    this.enableButton.setOnClickListener(new ApplicationListClickListener(this, target));
    View exportButton = Utils.findRequiredView(source, ViewIds.button_export, "field '_exportButton' and method 'onClick'");
    exportButton = target._exportButton = Utils.castView(exportButton, ViewIds.button_export, "field '_exportButton'", MaterialButton.class);
    this.exportButton = exportButton;
    this.exportButton.setOnClickListener(new ApplicationListClickListener(this, target));
    target._filterLayout = Utils.findRequiredView(source, ViewIds.layout_filter, "field '_filterLayout'");
    target._filterParent = Utils.findRequiredView(source, ViewIds.layout_filter_parent, "field '_filterParent'");
    // These calls combine lookup and cast, so a view that is not a TextView or EditText fails at
    // bind time.
    target._iconsTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_icons, "field '_iconsTextView'", TextView.class);
    target._nameEditText = Utils.findRequiredViewAsType(source, ViewIds.text_name, "field '_nameEditText'", EditText.class);
    target._stateTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_state, "field '_stateTextView'", TextView.class);
    target._typeTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_type, "field '_typeTextView'", TextView.class);
    // From here on, views are looked up only to attach a click listener, and the activity keeps no
    // field for them.
    this.clearDataButton = Utils.findRequiredView(source, ViewIds.button_clear_data, "method 'onClick'");
    this.clearDataButton.setOnClickListener(new ApplicationListClickListener(this, target));
    this.clearFilterButton = Utils.findRequiredView(source, ViewIds.button_clear_filter, "method 'onClick'");
    this.clearFilterButton.setOnClickListener(new ApplicationListClickListener(this, target));
    this.uninstallButton = Utils.findRequiredView(source, ViewIds.button_uninstall, "method 'onClick'");
    this.uninstallButton.setOnClickListener(new ApplicationListClickListener(this, target));
    // The filter rows are clickable as whole layouts rather than through their text views.
    this.iconsLayout = Utils.findRequiredView(source, ViewIds.layout_icons, "method 'onClick'");
    this.iconsLayout.setOnClickListener(new ApplicationListClickListener(this, target));
    this.stateLayout = Utils.findRequiredView(source, ViewIds.layout_state, "method 'onClick'");
    this.stateLayout.setOnClickListener(new ApplicationListClickListener(this, target));
    this.typeLayout = Utils.findRequiredView(source, ViewIds.layout_type, "method 'onClick'");
    this.typeLayout.setOnClickListener(new ApplicationListClickListener(this, target));
  }
}
