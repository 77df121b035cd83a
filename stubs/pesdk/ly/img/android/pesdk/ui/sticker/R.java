// Stand-in for the editor SDK's sticker UI module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui.sticker;

public final class R {
    public static final class drawable {
        public static final int imgly_icon_add = london.secondscreen.R.drawable.ic_add_image;
        public static final int imgly_icon_delete = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_horizontal_flip = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_to_front = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_undo = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_redo = london.secondscreen.R.drawable.imgly_icon_plain;
    }
    public static final class string {
        public static final int pesdk_sticker_button_add = london.secondscreen.R.string.pesdk_sticker_button_add;
        public static final int pesdk_sticker_button_delete = london.secondscreen.R.string.pesdk_sticker_button_delete;
        public static final int pesdk_sticker_button_flipH = london.secondscreen.R.string.pesdk_sticker_button_flipH;
        public static final int pesdk_sticker_button_bringToFront = london.secondscreen.R.string.pesdk_sticker_button_bringToFront;
        public static final int pesdk_sticker_category_name_custom = london.secondscreen.R.string.pesdk_sticker_category_name_custom;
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
