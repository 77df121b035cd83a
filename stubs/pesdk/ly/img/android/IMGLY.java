// Stand-in for the editor SDK's IMGLY entry point: the application context and resources (see PESDK).
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

public final class IMGLY {
    private IMGLY() {}

    public static Context getAppContext() { return PESDK.getAppContext(); }

    public static Resources getAppResource() { return PESDK.getAppResource(); }
}
