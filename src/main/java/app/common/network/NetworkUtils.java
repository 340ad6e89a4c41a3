package app.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.ServiceLocator;

/**
 * Network state helpers.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return {@code true} if the device has a connected network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = ServiceLocator.getService(context, ConnectivityManager.class);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

}
