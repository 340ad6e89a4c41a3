/*
 * Binds the uninstall button in KnoxRevokedActivity's layout to the activity's onClick, after the
 * base binding has run. findRequiredView fails at once if that id is missing from the layout, and
 * the debouncing listener keeps a quick double tap from starting the uninstall twice.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung.R;

public class KnoxRevokedActivity_ViewBinding extends Activity_ViewBinding {

    public KnoxRevokedActivity target;

    public View uninstallButton;

    public KnoxRevokedActivity_ViewBinding(
            final KnoxRevokedActivity target,
            final View source) {
        super(target, source);
        this.target = target;
        uninstallButton = Utils.findRequiredView(source, R.id.button_uninstall_application, "method 'onClick'");
        uninstallButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(final View view) {
                        target.onClick(view);
                    }
                });
    }
}
