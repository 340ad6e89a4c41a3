package com.dalrimex.appmanager.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.logging.Logs;

import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.MessageDialogFragment;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.samsung.android.knox.EnterpriseDeviceManager;

import java.lang.reflect.Method;

/**
 * The {@link StartupActivity} checks that the device supports the Samsung enterprise SDK and that the application is
 * the active admin with an active license before opening the application list.
 */
public class StartupActivity extends Activity implements BaseDialogFragment.OnDismissListener
{
	private static final String TAG = StartupActivity.class.getSimpleName();

	/**
	 * Checks the samsung enterprise sdk, the admin state and the license state and then opens the next activity.
	 */
	private void checkEnterpriseAndProceed()
	{
		// Display the given error message if the samsung sdk is not supported
		if (!isEnterpriseSdkAvailable())
		{
			// This dialog id is matched in onDismissed, which closes the activity once the
			// unsupported message is dismissed.
			MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(
					22309409,
					StringResources.getString(this, R.string.samsung_enterprise_device_manager_not_supported),
					StringResources.getString(this, R.string.app_name),
					StringResources.getString(this, android.R.string.ok),
					null,
					null, false);
			showDialogFragment(messageDialogFragment, false);
		}
		// If the application is not the active admin then go to the admin activity
		else if (!AdminActivity.isAdminActive(this))
		{
			AdminActivity.start(this);
			finish();
		}
		// If the license is not valid then go to the license activity
		else if (!LicenseActivity.isLicenseActive(this))
		{
			LicenseActivity.start(this);
			finish();
		}
		// Otherwise go to the application list activity
		else
		{
			ApplicationListActivity.start(this);
			finish();
		}
	}

	public String getTag()
	{
		return TAG;
	}

	/**
	 * Returns a boolean as to whether or not the EDM SDK is supported for this device.
	 *
	 * @return True if the EDM SDK is supported for this device, otherwise false.
	 */
	public boolean isEnterpriseSdkAvailable()
	{
		try
		{
			// The reflective probe must load this class and get a non-null SDK version before the
			// direct SDK call is tried. Any exception along the way counts as unsupported.
			Class<?> edmClass = this.getClassLoader().loadClass("android.app.enterprise.EnterpriseDeviceManager");

			Object edmInstance = edmClass.getMethod("create", Context.class, Handler.class).invoke(null, this, null);

			Method sdkVerMethod = edmClass.getMethod("getEnterpriseSdkVer");
			if (null == sdkVerMethod || null == sdkVerMethod.invoke(edmInstance))
			{
				return false;
			}

			try
			{
				// Reached only after the version probe passed. A missing class here is logged and
				// the method falls through to false.
				return EnterpriseDeviceManager.getInstance(this) != null;
			}
			catch (NoClassDefFoundError e)
			{
				Logs.log(Log.INFO, getTag(), "EnterpriseDeviceManager not supported", e);
			}
		}
		catch (Exception e)
		{
			Logs.log(Log.INFO, getTag(), "EnterpriseDeviceManager is not supported", e);
		}

		return false;
	}

	@Override
	public void onDismissed(final BaseDialogFragment dialogFragment, final int reason)
	{
		if (22309409 == dialogFragment.getDialogId())
		{
			finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * The checks run on every start rather than once in onCreate. Each branch except the
	 * unsupported dialog finishes this activity after starting the next one.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

		checkEnterpriseAndProceed();
	}
}
