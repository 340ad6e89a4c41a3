/*
 * Assigns KnoxLicenseActivity's layout views to its fields and forwards activate-button clicks to
 * its onClick. The base binding runs first; then three views are looked up as required by id, so a
 * missing one makes binding fail.
 */
package com.dalrimex.appmanager.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung.R;

/**
 * Binds the {@link KnoxLicenseActivity} to {@link View}s.
 */
public class KnoxLicenseActivity_ViewBinding extends Activity_ViewBinding {

    public KnoxLicenseActivity target;
    public View activateButton;

    public KnoxLicenseActivity_ViewBinding(final KnoxLicenseActivity target,
                                           final View source) {
        super(target, source);
        this.target = target;

        target._activatingLayout = Utils.findRequiredView(source, R.id.layout_activating, "field '_activatingLayout'");
        target._contentLayout = Utils.findRequiredView(source, R.id.layout_content, "field '_contentLayout'");
        target._errorTextView = Utils.findRequiredViewAsType(source, R.id.textview_error, "field '_errorTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_activate_knox, "method 'onClick'");
        activateButton = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so one press starts one
        // activation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
}
