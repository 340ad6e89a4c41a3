package support.core.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks on a context.
 */
public final class ContextPermissions {

    private ContextPermissions() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

}
