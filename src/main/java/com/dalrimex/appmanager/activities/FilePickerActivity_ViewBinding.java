/*
 * Binds the picker's root layout to _layoutRoot after the base binding runs; Butter Knife throws
 * if the view is missing.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;

public class FilePickerActivity_ViewBinding extends Activity_ViewBinding
{
  private FilePickerActivity target;

  public FilePickerActivity_ViewBinding(final FilePickerActivity target, final View source)
  {
    super(target,source);

    this.target = target;

    target._layoutRoot = Utils.findRequiredView(source,ViewIds.layout_root,"field '_layoutRoot'");
  }
}
