/*
 * Assigns each view field of a ComponentEntryRecyclerViewAdapter.ViewHolder from the child of the
 * source view with the matching id, and clears those fields again on unbind. The constructor fills
 * the holder once; unbind nulls each field, then its own target, so the holder no longer
 * references the views.
 */
package com.dalrimex.appmanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;

public class ComponentEntryRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder
{
   /**
    * The target of the annotation processing.
    */

   private ComponentEntryRecyclerViewAdapter.ViewHolder target;

   /**
    * Initializes a new instance of the {@link ComponentEntryRecyclerViewAdapter$ViewHolder_ViewBinding} class.
    *
    * @param target
    *    The target of the annotation processing.
    * @param source
    *    The view.
    */

   @UiThread
   public ComponentEntryRecyclerViewAdapter$ViewHolder_ViewBinding(final ComponentEntryRecyclerViewAdapter.ViewHolder target,
                                                                   final View source)
   {
      this.target = target;

      // Three views are fetched with findRequiredView and kept as plain View fields, since the
      // adapter only changes their visibility; the others are cast to ImageView or TextView. Each
      // quoted field name labels the error Butter Knife raises when an id is missing or of the
      // wrong type.
      target.activityDisabledView = Utils.findRequiredView(source, ViewIds.imageview_activity_disabled, "field 'activityDisabledView'");
      target.applicationDisabledView = Utils.findRequiredView(source, ViewIds.imageview_application_disabled, "field 'applicationDisabledView'");
      target.checkedImageView = Utils.findRequiredViewAsType(source, ViewIds.imageview_checked, "field 'checkedImageView'", ImageView.class);
      target.descriptionTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_description, "field 'descriptionTextView'", TextView.class);
      target.iconImageView = Utils.findRequiredViewAsType(source, ViewIds.imageview_icon, "field 'iconImageView'", ImageView.class);
      target.labelTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_label, "field 'labelTextView'", TextView.class);
      target.serviceDisabledView = Utils.findRequiredView(source, ViewIds.imageview_service_disabled, "field 'serviceDisabledView'");
   }

   @Override
   public void unbind()
   {
      // A repeated unbind finds target already null and returns without touching the holder.
      if (target == null)
      {
         return;
      }
      target.activityDisabledView = null;
      target.applicationDisabledView = null;
      target.checkedImageView = null;
      target.descriptionTextView = null;
      target.iconImageView = null;
      target.labelTextView = null;
      target.serviceDisabledView = null;
      // Clearing the reference last is what makes the guard above stop any later unbind.
      target = null;
   }
}
