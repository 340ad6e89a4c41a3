package com.dalrimex.appmanager.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.SelectionAdapter;
import app.file.FileExtensions;

import com.dalrimex.appmanager.resources.DrawableResources;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.ViewIds;

import java.io.File;
import java.util.ArrayList;

/**
 * The files and folders of one folder, in the rows of {@link FileRecyclerViewAdapter}; selected
 * rows are activated.
 */
public class FileSelectionAdapter extends SelectionAdapter<File> {

    static class ViewHolder extends SelectionHolder<File, FileSelectionAdapter> {

        TextView fileNameTextView;

        ImageView fileTypeImageView;

        ViewHolder(FileSelectionAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @Override
        public void initViews() {
            // Runs from the super constructor too, before the fields are first set.
            fileNameTextView = itemView.findViewById(ViewIds.textview_filename);
            fileTypeImageView = itemView.findViewById(ViewIds.imageview_filetype);
        }

        @Override
        public void bindData(File item, int position) {
            super.bindData(item, position);
            fileNameTextView.setText(item.getName());
            if (item.isDirectory()) {
                fileTypeImageView.setImageResource(DrawableResources.ic_folder);
                return;
            }
            switch (FileExtensions.getExtension(item)) {
                case "gif":
                case "jpg":
                case "jpeg":
                case "png":
                case "svg":
                    fileTypeImageView.setImageResource(DrawableResources.ic_image);
                    break;
                default:
                    fileTypeImageView.setImageResource(DrawableResources.ic_document);
                    break;
            }
        }
    }

    public FileSelectionAdapter(ArrayList<File> files) {
        // Stable ids before the items, so the selection can find each file by its key.
        setHasStableIds(true);
        setItems(files);
    }

    /**
     * Shows the given files instead of the current ones.
     */
    public void setFiles(ArrayList<File> files) {
        setItems(files);
    }

    /**
     * @return The selected files and folders.
     */
    public ArrayList<File> getSelectedFiles() {
        return getSelectedItems();
    }

    @Override
    public long getItemKey(File item) {
        // Non-negative, so never RecyclerView.NO_ID.
        return item.getAbsolutePath().hashCode() & 0xffffffffL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, inflate(LayoutResources.file_picker_list_item, parent, false));
    }

}
