package com.dalrimex.appmanager.activities;

import android.view.View;

import c.b.b_2;
import c.b.c_2;

import com.dalrimex.appmanager.samsung.R;

public class KnoxRevokedActivity_ViewBinding extends Activity_ViewBinding {

    public KnoxRevokedActivity target;

    public View uninstallButton;

    public KnoxRevokedActivity_ViewBinding(
            final KnoxRevokedActivity target,
            final View source) {
        super(target, source);
        this.target = target;
        // Clicks on the uninstall button are forwarded to KnoxRevokedActivity.onClick, which acts
        // only on this button's id.
        uninstallButton = c_2.c(source, R.id.button_uninstall_application, "method 'onClick'");
        uninstallButton.setOnClickListener(
                new b_2() {
                    @Override
                    public void a(final View p0) {
                        target.onClick(p0);
                    }
                });
    }
}
