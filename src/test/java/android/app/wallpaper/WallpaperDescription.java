package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * The host's part: Robolectric 4.18.1's shadow of WallpaperManager names this Android 16 class,
 * which the SDK 35 framework lacks, so WallpaperManager could not even load under Robolectric.
 * Only the member the shadow calls.
 */
public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
