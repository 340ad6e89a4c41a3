/*
 * Shows a screen that activates the Samsung Knox license and closes itself as soon as the license
 * is active. On each resume it probes an application-policy call that throws unless the license is
 * active, skipping the probe for two minutes after an activation recorded in the static
 * lastLicenseCheck; if still inactive, it checks connectivity and shows an error when offline. The
 * activate button chooses EnterpriseLicenseManager when the Knox API level is below 22, otherwise
 * KnoxEnterpriseLicenseManager. The outcome arrives later as a broadcast to LicenseStatusReceiver,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.dalrimex.appmanager.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.logging.Logs;
import app.util.DateUtils;
import app.util.ServiceLocator;

import butterknife.OnClick;

import com.dalrimex.appmanager.receivers.BroadcastReceiverHelper;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.license.EnterpriseLicenseManager;
import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;

import java.util.Date;

/**
 * This {@link Activity} activates the Samsung Knox license.
 */
public class KnoxLicenseActivity extends Activity {

    /**
     * The date the Knox license was last activated. Used to skip the license check for two
     * minutes after an activation.
     */
    public static Date lastLicenseCheck;

    /**
     * The {@link LicenseStatusReceiver} for Knox.
     */
    public LicenseStatusReceiver licenseReceiver = new LicenseStatusReceiver();

    /**
     * The {@link View} to show when activating the Knox License.
     */
    public View _activatingLayout;

    /**
     * The {@link View} which displays the content.
     */
    public View _contentLayout;

    /**
     * The {@link TextView} which displays error messages.
     */
    public TextView _errorTextView;

    /**
     * Used as the tag for this activity's log calls, except the API-level check in onClick, which
     * logs under its own tag.
     */
    public String getLogTag() {
        return "EnterpriseDeviceManagerActivity";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knox_license);
        setDisplayHomeAsUpEnabled(false);
        // Both action names are listened for, so a license status broadcast sent under either one
        // reaches licenseReceiver.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("edm.intent.action.license.status");
        filter.addAction("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity. The status broadcast comes from the SDK, outside this app, so the
        // receiver is exported.
        ContextCompat.registerReceiver(this, licenseReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; it runs before super so no status
        // broadcast is handled after the activity is torn down.
        unregisterReceiver(licenseReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean activated = false;
        // 2*60*1000 is 120000 ms. For example, if an activation was recorded 90 s ago, 90000 <
        // 120000, so the probe is skipped and the screen closes at once. lastLicenseCheck is
        // static, so it is shared by every instance of this activity in the process.
        if (lastLicenseCheck == null || DateUtils.currentTimeMillis() - lastLicenseCheck.getTime() >= 2*60*1000) {
            try {
                final EnterpriseDeviceManager enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(this);
                if (enterpriseDeviceManager != null && enterpriseDeviceManager.getApplicationPolicy() != null) {
                    // Throws if the license is not activated
                    enterpriseDeviceManager.getApplicationPolicy().getPackagesFromDisableClipboardWhiteList();
                    // Reached only if the probe returned without throwing, which is what counts as
                    // an active license.
                    activated = true;
                }
            } catch (ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError linkageError) {
                Logs.log(4, getLogTag(), "EnterpriseDeviceManager not supported", linkageError);
            } catch (Exception e) {
                Logs.log(4, getLogTag(), "License is not activated", e);
            }
        } else {
            activated = true;
        }
        // An active license ends the activity here, before any connectivity work is done.
        if(activated) {
            finish();
            return;
        }
        // Connectivity is only reported to the user; it does not disable the activate button.
        boolean connected = false;
        final ConnectivityManager connMgr = ServiceLocator.getService(this, ConnectivityManager.class);
        if (connMgr != null) {
            // From Lollipop on, each Network is queried for its NetworkInfo. Older releases use
            // getAllNetworkInfo. Either loop stops at the first connected network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (final Network network : connMgr.getAllNetworks()) {
                    final NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        connected = true;
                        break;
                    }
                }
            } else {
                for (final NetworkInfo networkInfo : connMgr.getAllNetworkInfo()) {
                    if (networkInfo.isConnected()) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        if (!connected) {
            // An error code of 0 makes showLicenseErrorWithCode add no bracketed code.
            showLicenseErrorWithCode(R.string.you_must_be_connected_to_the_internet, 0);
        }
    }

    /**
     * Called when the activate button is clicked. Calls the Knox License activation API.
     *
     * @param view The {@link View} that was clicked.
     */
    @SuppressWarnings("deprecation")
    @OnClick
    public void onClick(final View view) {
        if (R.id.button_activate_knox == view.getId()) {
            // If getAPILevel throws, usePre22Method stays false, so the newer
            // KnoxEnterpriseLicenseManager path is tried.
            boolean usePre22Method = false;
            try {
                if (EnterpriseDeviceManager.getAPILevel() < 22) {
                    usePre22Method = true;
                }
            } catch (Exception | ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError e) {
                Logs.log(4, "KnoxUtils", "Knox not supported", e);
            }
            if (!usePre22Method) {
                activateEnterpriseLicense();
            } else {
                // The activating layout stays visible until a broadcast or one of the error
                // branches below calls showErrorMessage, which brings the content back.
                _contentLayout.setVisibility(View.GONE);
                _activatingLayout.setVisibility(View.VISIBLE);
                try {
                    final EnterpriseLicenseManager enterpriseLicenseManager = EnterpriseLicenseManager.getInstance(getApplicationContext());
                    if (enterpriseLicenseManager == null) {
                        showErrorMessage("Unable to locate the Samsung Knox");
                    } else {
                        // The result of this call is not read here. Success or failure comes back
                        // as a status broadcast to licenseReceiver.
                        enterpriseLicenseManager.activateLicense(getComponent().getLicenseKey());
                    }
                } catch (ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError linkageError) {
                    Logs.log(4, getLogTag(), "EnterpriseDeviceManager not supported", linkageError);
                    showErrorMessage("Unable to locate the Samsung Knox");
                } catch (SecurityException securityException) {
                    Logs.log(4, getLogTag(), "Unable to activate license");
                    showErrorMessage("Your profile is not allowed to activate the Samsung Knox license");
                }
            }
        }
    }

    /**
     * Activates the license through the {@link KnoxEnterpriseLicenseManager}.
     */
    public final void activateEnterpriseLicense() {
        // Same flow as the pre-22 branch of onClick, but through KnoxEnterpriseLicenseManager.
        _contentLayout.setVisibility(View.GONE);
        _activatingLayout.setVisibility(View.VISIBLE);
        try {
            final KnoxEnterpriseLicenseManager enterpriseLicenseManager = KnoxEnterpriseLicenseManager.getInstance(getApplicationContext());
            if (enterpriseLicenseManager == null) {
                showErrorMessage("Unable to locate the Samsung Knox");
            } else {
                enterpriseLicenseManager.activateLicense(getComponent().getLicenseKey());
            }
        } catch (ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError linkageError) {
            Logs.log(4, getLogTag(), "EnterpriseDeviceManager not supported", linkageError);
            showErrorMessage("Unable to locate the Samsung Knox");
        } catch (SecurityException securityException) {
            Logs.log(4, getLogTag(), "Unable to activate license");
            showErrorMessage("Your profile is not allowed to activate the Samsung Knox license");
        }
    }

    /**
     * Displays the error message when a Knox Licensing error occurs. Appends the error code if
     * it is positive.
     *
     * @param errorId   Error message string resource id.
     * @param errorCode Error code.
     */
    public final void showLicenseErrorWithCode(final int errorId, final int errorCode) {
        // For example, errorCode 201 yields the message text followed by " [201]", while 0 or any
        // negative code yields the text alone.
        showErrorMessage(StringResources.getString(this, errorId) +
                (errorCode > 0 ? " [" + errorCode + "]" : ""));
    }

    /**
     * Displays an error message and shows the content again.
     *
     * @param errorMessage Error message to display.
     */
    public final void showErrorMessage(final String errorMessage) {
        // Hides the activating layout, so any error returns the user to the content with the
        // activate button.
        _activatingLayout.setVisibility(View.GONE);
        _contentLayout.setVisibility(View.VISIBLE);
        _errorTextView.setText(errorMessage);
    }

    /**
     * A {@link BroadcastReceiverHelper} to handle status changes from the Knox API.
     */
    public class LicenseStatusReceiver extends BroadcastReceiverHelper {

        @Override
        public void onLicenseActivated(final Context context) {
            // Recording the time lets onResume skip the policy probe for the next two minutes.
            lastLicenseCheck = new Date();
            final Activity activity = KnoxLicenseActivity.this;
            // RESULT_OK tells the caller that activation succeeded before this screen closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onLicenseError(final Context context, final int errorCode) {
            // Each listed code maps to its own message resource, and any other code falls to the
            // unknown-error message. The code is appended whenever it is positive.
            switch (errorCode) {
                case 101: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_null_params, errorCode);
                    break;
                }
                case 201: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_invalid_license, errorCode);
                    break;
                }
                case 301: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_internal, errorCode);
                    break;
                }
                case 401: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_internal_server, errorCode);
                    break;
                }
                case 601: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_user_disagrees_license_agreement, errorCode);
                    break;
                }
                case 203: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_license_terminated, errorCode);
                    break;
                }
                case 204: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_invalid_package_name, errorCode);
                    break;
                }
                case 205: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_not_current_date, errorCode);
                    break;
                }
                case 501: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_network_disconnected, errorCode);
                    break;
                }
                case 502: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_network_general, errorCode);
                    break;
                }
                default: {
                    showLicenseErrorWithCode(R.string.activate_knox_error_unknown, errorCode);
                }
            }
        }
    }
}
