/*
 * Activates the enterprise license and hands off once it is active. Each resume checks the license
 * with isLicenseActive and closes the screen if it is already active. Otherwise, the activate
 * button switches to a progress layout and starts activation. The result arrives later as a status
 * broadcast, which either opens StartupActivity or shows an error. The receiver lives from
 * onCreate to onDestroy.
 */
package com.dalrimex.appmanager.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.logging.Logs;
import app.common.network.NetworkUtils;
import app.util.IntentUtils;
import app.util.StringUtils;

import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.license.EnterpriseLicenseManager;

public class LicenseActivity extends Activity implements View.OnClickListener
{
	private static final String TAG = LicenseActivity.class.getSimpleName();

	/**
	 * Maps the result code of a license status broadcast either to the next screen for code 0 or
	 * to an error message. Unlisted codes, and a missing extra that reads as Integer.MIN_VALUE,
	 * fall to the unknown error.
	 */
	private class LicenseStatusReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			String action = IntentUtils.getAction(intent);
			if (StringUtils.isEmpty(action))
			{
				return;
			}

			if ("com.samsung.android.knox.intent.action.LICENSE_STATUS".equals(action))
			{
				int errorCode = IntentUtils.getIntExtra(intent, "com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE",
						Integer.MIN_VALUE);
				switch (errorCode)
				{
					case 0:
					{
						// Success goes back to StartupActivity, which runs its checks again and
						// opens the application list.
						startActivity(new Intent(LicenseActivity.this, StartupActivity.class));
						finish();
						break;
					}
					case 301:
					{
						showErrorFromResource(R.string.activate_license_error_internal);
						break;
					}
					case 401:
					{
						showErrorFromResource(R.string.activate_license_error_internal_server);
						break;
					}
					case 201:
					{
						showErrorFromResource(R.string.activate_license_error_invalid_license);
						break;
					}
					case 203:
					{
						showErrorFromResource(R.string.activate_license_error_license_terminated);
						break;
					}
					case 501:
					{
						showErrorFromResource(R.string.activate_license_error_network_disconnected);
						break;
					}
					case 502:
					{
						showErrorFromResource(R.string.activate_license_error_network_general);
						break;
					}
					case 205:
					{
						showErrorFromResource(R.string.activate_license_error_not_current_date);
						break;
					}
					case 101:
					{
						showErrorFromResource(R.string.activate_license_error_null_params);
						break;
					}
					case 601:
					{
						showErrorFromResource(R.string.activate_license_error_user_disagrees_license_agreement);
						break;
					}
					case 204:
					{
						showErrorFromResource(R.string.activate_license_error_invalid_package_name);
						break;
					}
					default:
					{
						showErrorFromResource(R.string.activate_license_error_unknown);
						break;
					}
				}
			}
		}
	}

	private TextView errorTextView;

	private View activatingLayout;
	private View contentLayout;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so results still arrive while the
	 * screen is in the background.
	 */
	private LicenseStatusReceiver licenseStatusReceiver = new LicenseStatusReceiver();

	/**
	 * Attempts to activate the enterprise license using the enterprise license manager.
	 */
	private void activateLicense()
	{
		// The progress layout stays until a status broadcast or a caught error calls showError; on
		// success the screen finishes instead.
		contentLayout.setVisibility(View.GONE);
		activatingLayout.setVisibility(View.VISIBLE);

		try
		{
			// Activation does not report its result here; the outcome comes back through
			// LicenseStatusReceiver.
			EnterpriseLicenseManager.getInstance(this.getApplicationContext()).activateLicense(getComponent().getLicenseKey());
		}
		catch (NoClassDefFoundError e)
		{
			// Thrown when the enterprise SDK classes are absent on the device, so an error is
			// shown instead of a crash.
			Logs.log(Log.INFO, getTag(), "EnterpriseDeviceManager not supported", e);
			showError("Unable to locate the EnterpriseLicenseManager");
		}
		catch (SecurityException e)
		{
			Logs.log(Log.INFO, getTag(), "Unable to activate license");
			showError("Your profile is not allowed to activate the enterprise license");
		}
	}

	/**
	 * Registers the license broadcast receiver and intent filter.
	 */
	private void registerLicenseReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.samsung.android.knox.intent.action.LICENSE_STATUS");
		// Exported so that the status broadcast, which is sent from outside this app, can be
		// delivered.
		ContextCompat.registerReceiver(this, licenseStatusReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
	}

	/**
	 * Unregisters the license broadcast receiver.
	 */
	private void unregisterLicenseReceiver()
	{
		// Must pair with registerLicenseReceiver in onCreate, because unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		unregisterReceiver(this.licenseStatusReceiver);
	}

	/**
	 * Returns a boolean as to whether or not the enterprise license is currently active for this application.
	 *
	 * @param context Context instance.
	 * @return True if the enterprise license is active, otherwise false.
	 */
	public static boolean isLicenseActive(final Context context)
	{
		try
		{
			EnterpriseDeviceManager manager = EnterpriseDeviceManager.getInstance(context);
			if (null == manager || null == manager.getRestrictionPolicy())
			{
				return false;
			}

			// Probes the license by calling a restriction policy method, and any exception is
			// taken as an inactive license. As a side effect, a successful call allows status bar
			// expansion.
			manager.getRestrictionPolicy().allowStatusBarExpansion(true);
		}
		catch (NoClassDefFoundError e)
		{
			Logs.log(Log.INFO, TAG, "EnterpriseDeviceManager not supported", e);
			return false;
		}
		catch (Exception e)
		{
			Logs.log(Log.INFO, TAG, "License is not activated", e);
			return false;
		}

		return true;
	}

	/**
	 * Displays the given error message to the screen.
	 * @param messageToDisplay Message to display.
	 */
	private void showError(final String messageToDisplay)
	{
		activatingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		errorTextView.setText(messageToDisplay);
	}

	/**
	 * Displays the error message for the given string resource id.
	 * @param resourceId Resource id of the error message.
	 */
	private void showErrorFromResource(int resourceId)
	{
		showError(StringResources.getString(this, resourceId));
	}

	public String getTag()
	{
		return TAG;
	}

	/**
	 * Starts the {@link LicenseActivity} for the given activity.
	 * @param activityToStartFrom Activity to start from.
	 */
	public static void start(final android.app.Activity activityToStartFrom)
	{
		activityToStartFrom.startActivity(new Intent(activityToStartFrom, LicenseActivity.class));
	}

	@Override
	public void onClick(final View view)
	{
		// Only the activate button is handled; other ids are ignored.
		switch (view.getId())
		{
			case R.id.button_activate_license:
			{
				activateLicense();
				break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_license);

		// Sets up the toolbar, without an Up button.
		setDisplayHomeAsUpEnabled(false);

		this.activatingLayout = findViewById(R.id.layout_activating);
		this.contentLayout = findViewById(R.id.layout_content);
		this.errorTextView = (TextView) findViewById(R.id.textview_error);

		findViewById(R.id.button_activate_license).setOnClickListener(this);

		// Registered before the button can be pressed, so no activation result is missed.
		registerLicenseReceiver();
	}

	@Override
	protected void onDestroy()
	{
		unregisterLicenseReceiver();

		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Checked on every resume, so the screen closes itself once the license is active, for
		// example after returning from another app.
		if (isLicenseActive(this))
		{
			finish();
			return;
		}

		// Only shows a warning; the activate button remains usable while offline.
		if (!NetworkUtils.isConnected(this))
		{
			showErrorFromResource(R.string.you_must_be_connected_to_the_internet);
		}
	}
}
