/*
 * Null-tolerant readers and writers for Bundle values. A null bundle yields the caller's default.
 * Identifiable values are stored as their int id and turned back into objects through
 * IdentifiableFactory.
 */
package app.util;

import android.os.Bundle;

import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableFactory;

import java.io.Serializable;

public final class BundleUtils {

  public static int getInt(Bundle bundle, String key) {
    return getInt(bundle, key, 0);
  }

  public static int getInt(Bundle bundle, String key, int defaultVal) {
    return bundle == null ? defaultVal : bundle.getInt(key, defaultVal);
  }

  /**
   * When the bundle is non-null, defaultVal must be non-null, because its id is used as the
   * fallback int. The stored or fallback id is then passed to IdentifiableFactory.getValue along
   * with the default.
   */
  public static <T extends Identifiable> T getIdentifiable(Bundle bundle, String key, T defaultVal) {
    if (bundle == null) {
      return defaultVal;
    }
    return IdentifiableFactory.getValue(bundle.getInt(key, defaultVal.getId()), defaultVal);
  }

  public static <T extends Serializable> T getSerializable(Bundle bundle, String key) {
    //noinspection unchecked
    return bundle == null ? null : (T) bundle.getSerializable(key);
  }

  /**
   * A null value leaves the bundle untouched, so a later getIdentifiable returns its default. For
   * a non-null value the bundle must be non-null.
   */
  public static void putIdentifiable(Bundle bundle, String key, Identifiable value) {
    if (value == null) {
      return;
    }

    bundle.putInt(key, value.getId());
  }

  public static boolean getBoolean(Bundle bundle, String key, boolean defaultVal) {
    return bundle == null ? defaultVal : bundle.getBoolean(key, defaultVal);
  }

  public static String getStringOrNull(Bundle bundle, String key) {
    return getString(bundle, key, null);
  }

  public static String getString(Bundle bundle, String key, String defaultValue) {
    return bundle == null ? defaultValue : bundle.getString(key, defaultValue);
  }

}
