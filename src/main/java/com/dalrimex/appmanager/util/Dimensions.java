package com.dalrimex.appmanager.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels.
 */
public final class Dimensions {

    private Dimensions() {
    }

    /**
     * @return The given dp as whole pixels on this screen.
     */
    public static int toPixels(final Context context, final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
