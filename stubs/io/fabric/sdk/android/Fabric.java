// Stand-in for Fabric's Fabric: keeps the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the kits started with {@link #with(Context, Kit...)} so each kit can find its instance.
 */
public final class Fabric {

    private static final Map<Class<? extends Kit>, Kit> KITS = new LinkedHashMap<>();

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (kits != null) {
            for (Kit kit : kits) {
                if (kit != null && !KITS.containsKey(kit.getClass())) {
                    KITS.put(kit.getClass(), kit);
                }
            }
        }
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }

    /**
     * Returns the started kit of the given type, or null when none was started.
     *
     * @throws IllegalStateException if {@link #with(Context, Kit...)} has not run.
     */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        if (singleton == null) {
            throw new IllegalStateException("Must initialize Fabric before using getKit()");
        }
        return type.cast(KITS.get(type));
    }
}
