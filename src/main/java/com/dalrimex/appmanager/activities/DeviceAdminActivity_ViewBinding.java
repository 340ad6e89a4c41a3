/*
 * Binds the two buttons of DeviceAdminActivity to its onClick method. Each button is found in the
 * source view and given a ButterKnife DebouncingOnClickListener, which ignores clicks that come in
 * quick succession, and the binding passes the clicked view to target.onClick.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung.R;

public class DeviceAdminActivity_ViewBinding extends Activity_ViewBinding {

    public DeviceAdminActivity target;

    public View enableAdminButton;

    public View uninstallButton;

    public DeviceAdminActivity_ViewBinding(final DeviceAdminActivity target, final View source) {
        super(target, source);
        this.target = target;

        View view;

        // The description string names the bound method for the error raised when the view is not
        // found in the layout.
        view = Utils.findRequiredView(source, R.id.button_enable_device_admin, "method 'onClick'");
        enableAdminButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.button_uninstall_application, "method 'onClick'");
        uninstallButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
}
