package com.dalrimex.appmanager.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.activities.ApplicationDetailsActivity;

class EntryCountListener extends SelectionTracker.SelectionObserver<Long> {

    final ComponentListFragment owner;

    /**
     * Constructor
     *
     * @param owner The owner.
     */
    EntryCountListener(final ComponentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionRefresh() {
        super.onSelectionRefresh();
    }

    @Override
    public void onSelectionRestored() {
        super.onSelectionRestored();
    }

    /**
     * Event called when the selection state of an entry changes.
     *
     * @param key      The entry key.
     * @param selected Flag indicating if the entry is selected.
     */
    @Override
    public void onItemStateChanged(final Long key, final boolean selected) {
        super.onItemStateChanged(key, selected);
    }

    /**
     * Event called when the selection changes; starts, finishes or updates the action mode.
     */
    @Override
    public void onSelectionChanged() {
        super.onSelectionChanged();
        // The first selected item with no action mode open starts one, but only when the host is
        // an ApplicationDetailsActivity.
        if (owner.adapter.hasSelection() && owner.actionMode == null) {
            final FragmentActivity activity = owner.getActivity();
            if (activity instanceof ApplicationDetailsActivity) {
                ((ApplicationDetailsActivity) activity).startActionMode();
            }
        } else if (!owner.adapter.hasSelection() && owner.actionMode != null) {
            // The selection has emptied while an action mode is still open.
            owner.actionMode.finish();
        } else {
            // Any other change, for example growing from 2 to 3 selected rows, updates the
            // activity's buttons and refreshes the count shown in the title.
            owner.updateActivityButtons();
            owner.updateActionModeTitle();
        }
    }
}
