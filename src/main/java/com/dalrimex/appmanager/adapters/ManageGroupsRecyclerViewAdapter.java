/*
 * Lists the groups as rows that show each group's name. Rows are keyed by the group's database id.
 * setItems hands the base adapter a fresh list. Each view holder finds its text view once in
 * initViews and fills it in bindData.
 */
package com.dalrimex.appmanager.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseItemAdapter;

import com.dalrimex.appmanager.database.Group;
import com.dalrimex.appmanager.samsung.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the groups by name.
 */
public class ManageGroupsRecyclerViewAdapter extends BaseItemAdapter<Group> {

    public ManageGroupsRecyclerViewAdapter() {
        // Stable ids let the RecyclerView match each row to its group through getItemKey when
        // setItems brings new lists.
        setHasStableIds(true);
    }

    public void setItems(final List<Group> items) {
        // The base adapter gets its own ArrayList, so later changes to the caller's list do not
        // alter the shown rows; the Group objects themselves are shared.
        super.setItems(new ArrayList<>(items));
    }

    @Override
    public long getItemKey(final Group item) {
        // The row id SQLite gave the group on insert, so it stays the same across renames.
        return item.id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(this, inflate(R.layout.list_item_group, parent, false));
    }

    static class ViewHolder extends BaseItemAdapter.ItemHolder<Group, ManageGroupsRecyclerViewAdapter> {

        TextView nameTextView;

        ViewHolder(final ManageGroupsRecyclerViewAdapter adapter, final View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void initViews() {
            nameTextView = itemView.findViewById(R.id.textview_label);
        }

        @Override
        public void bindData(final Group item, final int position) {
            // A null item shows an empty name instead of failing on item.name.
            nameTextView.setText(item != null ? item.name : "");
        }
    }
}
