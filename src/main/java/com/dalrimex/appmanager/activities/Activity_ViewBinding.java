/*
 * Copies an Activity's ad views out of a source view into its package-private fields, and unbind
 * later clears them again. Either field can end up null when the layout lacks that view, and the
 * base Activity checks for null before using them.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.resources.ViewIds;
import com.google.android.gms.ads.AdView;

public class Activity_ViewBinding
    implements Unbinder {

    private Activity target;

    public Activity_ViewBinding(Activity target, View source) {
        this.target = target;
        target._adLayout = source.findViewById(ViewIds.layout_ad);
        target._adView = Utils.findOptionalViewAsType(source, ViewIds.adview, "field '_adView'", AdView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target._adLayout = null;
        target._adView = null;
        target = null;
    }

}
