/*
 * Checks permission grants, both from a request's result array and from the context's current
 * grants.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

  public static boolean verifyGrantResults(int[] grantResults) {
    // An empty result array, for example from an interrupted request, counts as not granted.
    if (grantResults.length < 1) {
      return false;
    }

    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static boolean arePermissionsGranted(Context context, String[] permissions) {
    for (String permission : permissions) {
      // Null entries are skipped, and an empty array returns true.
      if (permission != null && !isPermissionGranted(context, permission)) {
        return false;
      }
    }
    return true;
  }

  public static boolean isPermissionGranted(Context context, String permission) {
    // a blank permission needs no grant
    if (StringUtils.isBlank(permission)) {
      return true;
    }
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

}
