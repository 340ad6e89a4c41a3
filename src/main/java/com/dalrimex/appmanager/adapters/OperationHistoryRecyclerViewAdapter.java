/*
 * Lists rows of the operation history. Each row shows the operation and label as one key-value
 * string, the package or component it concerns, and the date followed by the time. The two date
 * formats come from the context once, in the constructor, and every view holder reads them through
 * getAdapter().
 */
package com.dalrimex.appmanager.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseItemAdapter;

import com.dalrimex.appmanager.database.OperationHistory;
import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of the operation history: what was done to which component, and when.
 */
public class OperationHistoryRecyclerViewAdapter extends BaseItemAdapter<OperationHistory> {

    private final DateFormat dateFormat;

    private final DateFormat timeFormat;

    public OperationHistoryRecyclerViewAdapter(@NonNull final Context context) {
        // Medium date and time formats follow the device's locale and its 12/24-hour setting;
        // building them here spares creating them on every bind.
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        setHasStableIds(true);
    }

    public void setItems(final List<OperationHistory> items) {
        // Copies into a new ArrayList, so the adapter's rows do not follow later changes to the
        // caller's list.
        super.setItems(new ArrayList<>(items));
    }

    @Override
    public long getItemKey(final OperationHistory item) {
        // The autoincrement id from the operation_history table, unique per row, which keeps ids
        // stable.
        return item.id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(this, inflate(R.layout.list_item_history, parent, false));
    }

    static class ViewHolder extends BaseItemAdapter.ItemHolder<OperationHistory, OperationHistoryRecyclerViewAdapter> {

        TextView labelTextView;

        TextView descriptionTextView;

        TextView dateTextView;

        ViewHolder(final OperationHistoryRecyclerViewAdapter adapter, final android.view.View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void initViews() {
            labelTextView = itemView.findViewById(R.id.textview_label);
            descriptionTextView = itemView.findViewById(R.id.textview_description);
            dateTextView = itemView.findViewById(R.id.textview_date);
        }

        @Override
        public void bindData(final OperationHistory item, final int position) {
            // A null item leaves the row's views as they were.
            if (item == null) {
                return;
            }
            // The key_value format receives the operation's display string and the component label
            // as its two arguments.
            labelTextView.setText(StringResources.getFormattedString(getContext(), R.string.key_value,
                item.operation.getString(getContext()), item.label));
            // For applications the package name is shown; for every other component type the
            // component name is shown, and that may be null.
            descriptionTextView.setText(ComponentType.Application.equals(item.componentType)
                ? item.packageName : item.componentName);
            // The same Date goes through both formats, joined by a single space, giving the date
            // first and then the time.
            dateTextView.setText(getAdapter().dateFormat.format(item.date) + " " + getAdapter().timeFormat.format(item.date));
        }
    }
}
