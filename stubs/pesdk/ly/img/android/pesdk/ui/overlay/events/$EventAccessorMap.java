// Stand-in for the editor SDK's generated event-accessor map of the ly.img.android.pesdk.ui.overlay module (no entries are needed).
package ly.img.android.pesdk.ui.overlay.events;

import java.util.HashMap;

public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();
}
