/*
 * Binds the font attribute by loading the typeface of that name from the assets fonts folder onto
 * a TextView.
 */
package london.secondscreen.binding;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class FontBinding {

    @BindingAdapter("font")
    public static void setFont(TextView textView, String fontName) {
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + fontName);
        textView.setTypeface(typeface);
    }
}
