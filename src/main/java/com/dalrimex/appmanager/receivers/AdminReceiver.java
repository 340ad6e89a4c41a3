/*
 * Device admin receiver whose only customization is the warning text, loaded from a string
 * resource, that Android shows when the user asks to deactivate it.
 */
package com.dalrimex.appmanager.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;

public class AdminReceiver extends DeviceAdminReceiver
{
    @Override
    public CharSequence onDisableRequested(final Context context, final Intent intent)
    {
        return StringResources.getString(context, R.string.admin_receiver_uninstall);
    }
}
