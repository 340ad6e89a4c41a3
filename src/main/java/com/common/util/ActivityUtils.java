package com.common.util;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity helpers.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * @return {@code activity} as a {@code type}, or {@code null} when it is none or not one.
     */
    public static <T> T getActivityOfType(Class<T> type, FragmentActivity activity) {
        return type.isInstance(activity) ? type.cast(activity) : null;
    }

}
