// Stand-in for the editor SDK's core module resource class: every id is the app's resource of the same name
// (src/main/res/values/pesdk.xml, layout/imgly_*.xml) or an app drawable that stands in for the SDK's.
package ly.img.android;

public final class R {
    public static final class string {
        public static final int imgly_pesdk_module_package = london.secondscreen.R.string.imgly_pesdk_module_package;
    }
    public static final class array {
        public static final int imgly_operator_stack = london.secondscreen.R.array.imgly_operator_stack;
        public static final int imgly_operator_export_stack = london.secondscreen.R.array.imgly_operator_export_stack;
    }
    public static final class color {
        public static final int imgly_sprite_handle_line_color = london.secondscreen.R.color.imgly_sprite_handle_line_color;
        public static final int imgly_sprite_handle_thumb_color = london.secondscreen.R.color.imgly_sprite_handle_thumb_color;
    }
    public static final class drawable {
        public static final int imgly_broken_or_missing_file = london.secondscreen.R.drawable.placeholder;
        public static final int imgly_filter_preview_photo = london.secondscreen.R.drawable.default_cover_photo;
        public static final int imgly_transparent_identity = london.secondscreen.R.drawable.imgly_transparent_identity;
    }
    public static final class id {
        public static final int glGroundView = london.secondscreen.R.id.glGroundView;
    }
}
