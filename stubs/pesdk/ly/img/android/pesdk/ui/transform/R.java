// Stand-in for the editor SDK's transform UI module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui.transform;

public final class R {
    public static final class id {
        public static final int aspectImage = london.secondscreen.R.id.aspectImage;
        public static final int contentHolder = london.secondscreen.R.id.contentHolder;
        public static final int label = london.secondscreen.R.id.label;
    }
    public static final class styleable {
        public static final int[] CropAspectView = london.secondscreen.R.styleable.CropAspectView;
        public static final int CropAspectView_strokeColor = london.secondscreen.R.styleable.CropAspectView_strokeColor;
        public static final int CropAspectView_fillColor = london.secondscreen.R.styleable.CropAspectView_fillColor;
    }
}
