package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.TextView;

import c.b.b_2;
import c.b.c_2;

import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

import base.common.manager.dialogs.AddGroupDialog;
import base.common.manager.res.Ids;

public final class ManageGroupsActivity_ViewBinding extends Activity_ViewBinding {
    public ManageGroupsActivity target;

    public View addButton;

    public ManageGroupsActivity_ViewBinding(
            final ManageGroupsActivity target,
            final View source) {
        super(target, source);
        this.target = target;
        // ManageGroupsActivity.onCreate reads both of these fields after setContentView and needs
        // them to be non-null.
        target._emptyTextView = c_2.d(source, Ids.textview_empty, "field '_emptyTextView'", TextView.class);
        target._recyclerView = c_2.d(source, Ids.recyclerview, "field '_recyclerView'", EmptyRecyclerView.class);
        addButton = c_2.c(source, Ids.button_add_group, "method 'onAddGroup'");
        addButton.setOnClickListener(
                new b_2() {
                    @Override
                    public void a(final View p0) {
                        // The add button opens AddGroupDialog directly, with the activity passed
                        // to newInstance.
                        target.openDialog(AddGroupDialog.newInstance(target), false);
                    }
                });
    }
}
