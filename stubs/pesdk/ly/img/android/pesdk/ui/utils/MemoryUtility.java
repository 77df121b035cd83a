// Stand-in for the editor SDK's memory helper: how much more heap this process may still allocate.
package ly.img.android.pesdk.ui.utils;

public final class MemoryUtility {
    private MemoryUtility() {
    }

    public static long getMaxFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
