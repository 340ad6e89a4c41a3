/*
 * Binds the system information TextView of SystemInformationFragment and adds a long click
 * listener that copies its text to the clipboard. The constructor finds the required view by id,
 * casts it into the fragment's field and keeps it in longClickTarget. The listener reads the
 * fragment's context, view and field only when the click happens. Confirmation goes to a Snackbar
 * on the fragment's view if it exists, otherwise to a Toast. unbind is empty, so the listener and
 * the field stay set.
 */
package com.dalrimex.appmanager.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ServiceLocator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.google.android.material.snackbar.Snackbar;

public class AboutActivity$SystemInformationFragment_ViewBinding implements Unbinder {
    public View longClickTarget;

    public AboutActivity$SystemInformationFragment_ViewBinding(AboutActivity.SystemInformationFragment target, View source) {
        // findRequiredView throws when source has no view with this id, and the description string
        // names the field and method in that error.
        View systemInformationView = Utils.findRequiredView(source, R.id.textview_system_information, "field '_systemInformationTextView' and method 'copySystemInformation'");
        target._systemInformationTextView = Utils.castView(systemInformationView, R.id.textview_system_information, "field '_systemInformationTextView'", TextView.class);
        this.longClickTarget = systemInformationView;
        systemInformationView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The fragment is read at click time, so its context and view may be null by then.
                AboutActivity.SystemInformationFragment fragment = target;

                // Context used to get the clipboard
                Context context = fragment.getContext();

                // Only attempt to get the Clipboard if the context is not null
                if (context != null) {
                    ClipboardManager clipboardManager = ServiceLocator.getService(context, ClipboardManager.class);

                    // The Clipboard could be null
                    if (clipboardManager != null) {
                        // Copy the system information of the TextView to the clipboard
                        ClipData clipData = ClipData.newPlainText(StringResources.getString(context, R.string.system_information), fragment._systemInformationTextView.getText());
                        // The clip's label is the system information string, and its text is
                        // whatever the TextView shows at click time.
                        clipboardManager.setPrimaryClip(clipData);

                        // Show snackbar message, or a toast without a view
                        String message = StringResources.getString(context.getApplicationContext(), R.string.system_information_copied_to_clipboard);
                        View fragmentView = fragment.getView();
                        // getView is null before onCreateView or after the view is destroyed, so
                        // the Toast uses the application context instead.
                        if (fragmentView != null) {
                            Snackbar.make(fragmentView, message, Snackbar.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                        // Returning true consumes the long click. Returning false when there is no
                        // context or clipboard leaves it unhandled.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Nothing is released here, so the listener and the fragment field stay in place.
     */
    @Override
    public void unbind() {

    }
}
