/*
 * Adds two views to the bindings made by Activity_ViewBinding: the super call runs first, then the
 * action mode button bar, checked to be a BottomNavigationView, and the root layout are looked up
 * in the source view.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Fills the bottom buttons and the root of activity_manage_files.
 */
public class ManageFilesActivity_ViewBinding extends Activity_ViewBinding {

    public ManageFilesActivity_ViewBinding(ManageFilesActivity target, View source) {
        super(target, source);
        target._actionModeButtons = Utils.findRequiredViewAsType(source, ViewIds.layout_action_mode_buttons,
            "field '_actionModeButtons'", BottomNavigationView.class);
        target._layoutRoot = Utils.findRequiredView(source, ViewIds.layout_root, "field '_layoutRoot'");
    }

}
