/*
 * Multi-token auto-complete text view that only forwards the three standard view constructors to
 * its AppCompat parent and adds no behaviour of its own.
 */
package london.secondscreen.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class UsersAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {
    public UsersAutoCompleteTextView(Context context) {
        super(context);
    }

    public UsersAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsersAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
