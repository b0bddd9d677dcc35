// Stand-in for Fabric (not served): keeps the kits registered by with(), one per class.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {
    private static final Map<Class<?>, Kit> KITS = new HashMap<>();

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            KITS.put(kit.getClass(), kit);
        }
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        return type.cast(KITS.get(type));
    }
}
