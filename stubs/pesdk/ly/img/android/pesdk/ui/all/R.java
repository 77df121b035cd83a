// Stand-in for the editor SDK's editor UI module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui.all;

public final class R {
    public static final class layout {
        public static final int imgly_activity_photo_editor = london.secondscreen.R.layout.imgly_activity_photo_editor;
    }
    public static final class id {
        public static final int rootView = london.secondscreen.R.id.rootView;
    }
}
