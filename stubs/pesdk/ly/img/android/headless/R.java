// Stand-in for the editor SDK's headless-rendering module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.headless;

public final class R {
    public static final class string {
        public static final int imgly_export_title = london.secondscreen.R.string.imgly_export_title;
    }
    public static final class drawable {
        public static final int imgly_headless_processing_icon = london.secondscreen.R.drawable.ic_notification;
    }
}
