// Stand-in for the editor SDK's text UI module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui.text;

public final class R {
    public static final class drawable {
        public static final int imgly_icon_undo = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_redo = london.secondscreen.R.drawable.imgly_icon_plain;
    }
    public static final class string {
        public static final int pesdk_common_title_transparentColor = london.secondscreen.R.string.pesdk_common_title_transparentColor;
        public static final int pesdk_common_title_pipettableColor = london.secondscreen.R.string.pesdk_common_title_pipettableColor;
        public static final int pesdk_common_title_whiteColor = london.secondscreen.R.string.pesdk_common_title_whiteColor;
        public static final int pesdk_common_title_grayColor = london.secondscreen.R.string.pesdk_common_title_grayColor;
        public static final int pesdk_common_title_blackColor = london.secondscreen.R.string.pesdk_common_title_blackColor;
        public static final int pesdk_common_title_lightBlueColor = london.secondscreen.R.string.pesdk_common_title_lightBlueColor;
        public static final int pesdk_common_title_blueColor = london.secondscreen.R.string.pesdk_common_title_blueColor;
        public static final int pesdk_common_title_purpleColor = london.secondscreen.R.string.pesdk_common_title_purpleColor;
        public static final int pesdk_common_title_orchidColor = london.secondscreen.R.string.pesdk_common_title_orchidColor;
        public static final int pesdk_common_title_pinkColor = london.secondscreen.R.string.pesdk_common_title_pinkColor;
        public static final int pesdk_common_title_redColor = london.secondscreen.R.string.pesdk_common_title_redColor;
        public static final int pesdk_common_title_orangeColor = london.secondscreen.R.string.pesdk_common_title_orangeColor;
        public static final int pesdk_common_title_goldColor = london.secondscreen.R.string.pesdk_common_title_goldColor;
        public static final int pesdk_common_title_yellowColor = london.secondscreen.R.string.pesdk_common_title_yellowColor;
        public static final int pesdk_common_title_oliveColor = london.secondscreen.R.string.pesdk_common_title_oliveColor;
        public static final int pesdk_common_title_greenColor = london.secondscreen.R.string.pesdk_common_title_greenColor;
        public static final int pesdk_common_title_aquamarinColor = london.secondscreen.R.string.pesdk_common_title_aquamarinColor;
    }
}
