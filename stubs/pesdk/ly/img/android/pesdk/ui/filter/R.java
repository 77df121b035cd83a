// Stand-in for the editor SDK's filter UI module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui.filter;

public final class R {
    public static final class id {
        public static final int contentHolder = london.secondscreen.R.id.contentHolder;
        public static final int label = london.secondscreen.R.id.label;
        public static final int value = london.secondscreen.R.id.value;
        public static final int filterPreview = london.secondscreen.R.id.filterPreview;
    }
    public static final class string {
        public static final int pesdk_filter_text_intensityValue = london.secondscreen.R.string.pesdk_filter_text_intensityValue;
    }
}
