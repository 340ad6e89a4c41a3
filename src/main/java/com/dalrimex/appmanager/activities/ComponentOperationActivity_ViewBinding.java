/*
 * Binds the loading overlay and its message view for ComponentOperationActivity after the base
 * binding runs; Butter Knife throws if either id is missing or the text view has the wrong type.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;

public class ComponentOperationActivity_ViewBinding extends Activity_ViewBinding
{
  private ComponentOperationActivity target;

  public ComponentOperationActivity_ViewBinding(final ComponentOperationActivity target, final View source)
  {
    super(target,source);

    this.target = target;

    target._loadingLayout = Utils.findRequiredView(source, ViewIds.layout_loading, "field '_loadingLayout'");
    target._loadingTextView = Utils.findRequiredViewAsType(source, ViewIds.textview_loading, "field '_loadingTextView'", TextView.class);
  }
}
