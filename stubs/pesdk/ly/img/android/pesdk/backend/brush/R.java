// Stand-in for the editor SDK's brush backend module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.backend.brush;

public final class R {
    public static final class string {
        public static final int pesdk_brush_text_bufferOverflowWarning = london.secondscreen.R.string.pesdk_brush_text_bufferOverflowWarning;
    }
}
