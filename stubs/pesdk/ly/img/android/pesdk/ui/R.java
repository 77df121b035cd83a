// Stand-in for the editor SDK's UI base module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui;

public final class R {
    public static final class layout {
        public static final int imgly_list_item_quick_option = london.secondscreen.R.layout.imgly_list_item_quick_option;
        public static final int imgly_list_item_space = london.secondscreen.R.layout.imgly_list_item_space;
    }
}
