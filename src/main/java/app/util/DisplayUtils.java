package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Sizes in dp on the display: dp to pixels, and drawables drawn at a size in dp.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Converts dp to whole pixels on the context's display.
     *
     * @param context The context whose display metrics are used.
     * @param dp      The size in dp.
     * @return The size in pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Draws a drawable into a new bitmap of the given size in dp.
     *
     * @param context  The context whose display metrics are used.
     * @param drawable The drawable, stretched over the whole bitmap.
     * @param width    The width in dp.
     * @param height   The height in dp.
     * @return The bitmap.
     */
    public static Bitmap toBitmap(Context context, Drawable drawable, int width, int height) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, dpToPx(context, width)),
                Math.max(1, dpToPx(context, height)), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
