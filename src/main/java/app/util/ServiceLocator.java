/*
 * Returns a system service by its class. It uses the typed lookup when that exists and otherwise
 * maps a fixed list of classes to their service-name constants.
 */
package app.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.app.admin.DevicePolicyManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

public class ServiceLocator {
  public static <T> T getService(Context context, Class<T> serviceClass) {
    // On API 23 and later any class goes to the typed lookup, so the exception below is never
    // reached there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      return context.getSystemService(serviceClass);
    // Below API 23 only the listed classes resolve. Class.cast passes a null service through
    // unchanged.
    if (AlarmManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.ALARM_SERVICE));
    if (ClipboardManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.CLIPBOARD_SERVICE));
    if (ConnectivityManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.CONNECTIVITY_SERVICE));
    if (DevicePolicyManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.DEVICE_POLICY_SERVICE));
    // DisplayManager is matched only from API 17. On older versions it falls through to the
    // exception.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (DisplayManager.class.equals(serviceClass)))
      return serviceClass.cast(context.getSystemService(Context.DISPLAY_SERVICE));
    if (InputMethodManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.INPUT_METHOD_SERVICE));
    if (LayoutInflater.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    if (NotificationManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.NOTIFICATION_SERVICE));
    if (PowerManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.POWER_SERVICE));
    if (UiModeManager.class.equals(serviceClass))
      return serviceClass.cast(context.getSystemService(Context.UI_MODE_SERVICE));
    if (Vibrator.class.equals(serviceClass)) {
      return serviceClass.cast(context.getSystemService(Context.VIBRATOR_SERVICE));
    }
    // Below API 23, any class not listed above, for example WifiManager, ends here.
    throw new IllegalArgumentException("Unknown service class: " + serviceClass);
  }
}
