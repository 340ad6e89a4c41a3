package com.dalrimex.appmanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;

/**
 * Fills the holder's name and type views by id. Both ids must exist in file_picker_list_item.
 */
public class FileRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder
{
   /**
    * The target of the annotation processing.
    */

   private FileRecyclerViewAdapter.ViewHolder target;

   /**
    * Initializes a new instance of the {@link FileRecyclerViewAdapter$ViewHolder_ViewBinding} class.
    *
    * @param target
    *    The target of the annotation processing.
    * @param source
    *    The view.
    */

   @UiThread
   public FileRecyclerViewAdapter$ViewHolder_ViewBinding(FileRecyclerViewAdapter.ViewHolder target, View source)
   {
      this.target = target;

      target.fileNameTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_filename, "field 'fileNameTextView'", TextView.class);
      target.fileTypeImageView = Utils.findRequiredViewAsType(source, ViewIds.imageview_filetype, "field 'fileTypeImageView'", ImageView.class);
   }

   @Override
   public void unbind()
   {
      if (target == null)
      {
         return;
      }
      target.fileNameTextView = null;
      target.fileTypeImageView = null;
      target = null;
   }
}
