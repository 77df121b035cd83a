// Stand-in for the editor SDK's brush UI module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android.pesdk.ui.brush;

public final class R {
    public static final class layout {
        public static final int imgly_list_item_option = london.secondscreen.R.layout.imgly_list_item_option;
    }
    public static final class drawable {
        public static final int imgly_icon_delete = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_to_front = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_undo = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_redo = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_option_align_resize = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_option_hardness = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_option_selected_brush_color_bg = london.secondscreen.R.drawable.imgly_icon_plain;
        public static final int imgly_icon_option_selected_brush_color_fill = london.secondscreen.R.drawable.imgly_icon_plain;
    }
    public static final class string {
        public static final int pesdk_brush_button_delete = london.secondscreen.R.string.pesdk_brush_button_delete;
        public static final int pesdk_brush_button_bringToFront = london.secondscreen.R.string.pesdk_brush_button_bringToFront;
        public static final int pesdk_brush_button_size = london.secondscreen.R.string.pesdk_brush_button_size;
        public static final int pesdk_brush_button_hardness = london.secondscreen.R.string.pesdk_brush_button_hardness;
        public static final int pesdk_brush_button_color = london.secondscreen.R.string.pesdk_brush_button_color;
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
