package com.dalrimex.appmanager.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseItemAdapter;
import app.file.FileExtensions;

import com.dalrimex.appmanager.resources.DrawableResources;
import com.dalrimex.appmanager.resources.LayoutResources;

import java.io.File;
import java.util.ArrayList;

/**
 * A class that manages the file entries that are displayed by a RecyclerView.
 */

public class FileRecyclerViewAdapter extends BaseItemAdapter<File>
{
   /**
    * A class that manages the presentation of a single file entry.
    */

   static class ViewHolder extends BaseItemAdapter.ItemHolder<File, FileRecyclerViewAdapter>
   {
      /**
       * The {@link TextView} that holds the file name.
       */

      TextView fileNameTextView;

      /**
       * The {@link ImageView} that holds the type of the file.
       */

      ImageView fileTypeImageView;

      /**
       * Initializes a new instance of the {@link ViewHolder} class.
       *
       * @param adapter
       *    The adapter that creates the view holder.
       * @param itemView
       *    The view to present the data.
       */

      ViewHolder(@NonNull final FileRecyclerViewAdapter adapter, @NonNull final View itemView)
      {
         super(adapter, itemView);
      }

      /**
       * {@inheritDoc}
       */

      @Override
      public void initViews()
      {
         // Defaults shown until bindData sets the real name and type icon.
         fileNameTextView.setText("");
         fileTypeImageView.setImageResource(DrawableResources.ic_document);
      }

      /**
       * {@inheritDoc}
       */

      @Override
      public void bindData(@NonNull final File item, final int position)
      {
         final int res;

         // Directories always get the folder icon whatever their name. For example, a folder named
         // "photos.png" still shows a folder.
         if (item.isDirectory())
         {
            res = DrawableResources.ic_folder;
         }
         else
         {
            // A String switch is case-sensitive. An extension returned as "JPG" falls through to
            // the document icon.
            switch (FileExtensions.getExtension(item))
            {
               case "gif":
               case "jpg":
               case "jpeg":
               case "png":
               case "svg":
                  res = DrawableResources.ic_image;
                  break;

               default:
                  res = DrawableResources.ic_document;
                  break;
            }
         }

         fileTypeImageView.setImageResource(res);

         fileNameTextView.setText(item.getName());
      }
   }

   /**
    * Initializes a new instance of the {@link FileRecyclerViewAdapter} class.
    *
    * @param items
    *    The entries that can be managed by this adapter.
    */

   public FileRecyclerViewAdapter(@NonNull final ArrayList<File> items)
   {
      super(items);

      setHasStableIds(false);
   }

   /**
    * {@inheritDoc}
    */

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
   {
      return new ViewHolder(this, inflate(LayoutResources.file_picker_list_item, parent, false));
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public long getItemKey(final File item)
   {
      // Every file returns the same key, -1, so files cannot be told apart by key.
      return -1L;
   }
}
