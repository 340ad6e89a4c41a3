/*
 * Null-safe Intent accessors that return the default, or null, when the intent itself is null.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;

public final class IntentUtils {

  public static boolean getBooleanExtra(Intent intent, String key, boolean defaultVal) {
    return (intent == null) ? defaultVal : intent.getBooleanExtra(key, defaultVal);
  }

  public static int getIntExtra(Intent intent, String key, int defaultVal) {
    return (intent == null) ? defaultVal : intent.getIntExtra(key, defaultVal);
  }

  public static <T extends Parcelable> T getParcelable(Intent intent, String key) {
    // The element type comes only from the caller's type argument, so a mismatched extra surfaces
    // as ClassCastException at the caller.
    return (intent == null) ? null : intent.<T>getParcelableExtra(key);
  }

  public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Intent intent, String key) {
    return (intent == null) ? null : intent.<T>getParcelableArrayListExtra(key);
  }

  public static String getStringExtra(Intent intent, String key) {
    return intent == null ? null : intent.getStringExtra(key);
  }

  public static String getDataString(Intent intent) {
    return intent == null ? null : intent.getDataString();
  }

  public static Uri getData(Intent intent) {
    return intent == null ? null : intent.getData();
  }

  public static String getAction(Intent intent) {
    return getActionOrDefault(intent, null);
  }

  /**
   * The default applies only to a null intent. A non-null intent that has no action still returns
   * null.
   */
  public static String getActionOrDefault(Intent intent, String defaultValue) {
    return intent == null ? defaultValue : intent.getAction();
  }

}
