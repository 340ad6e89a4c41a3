/*
 * Wires ManageGroupsActivity's views from its layout: the empty text view and the list go into the
 * activity's fields, and the add button gets a click handler. The activity's onCreate configures
 * _recyclerView and _emptyTextView, so they must be set before it uses them, and
 * findRequiredViewAsType fails at once if either id is missing or has the wrong type.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.dialogs.AddGroupDialog;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.widgets.EmptyRecyclerView;

public final class ManageGroupsActivity_ViewBinding extends Activity_ViewBinding {
    public ManageGroupsActivity target;

    public View addButton;

    public ManageGroupsActivity_ViewBinding(
            final ManageGroupsActivity target,
            final View source) {
        super(target, source);
        this.target = target;
        target._emptyTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_empty, "field '_emptyTextView'", TextView.class);
        target._recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerview, "field '_recyclerView'", EmptyRecyclerView.class);
        addButton = Utils.findRequiredView(source, R.id.button_add_group, "method 'onAddGroup'");
        addButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(final View view) {
                        // Each debounced tap shows a new AddGroupDialog with the activity passed
                        // as its target.
                        target.showDialogFragment(AddGroupDialog.newInstance(target), false);
                    }
                });
    }
}
