package london.secondscreen.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * A TouchableSpan that opens its url in whatever app handles it, as URLSpan does.
 */
public class UrlTouchableSpan extends TouchableSpan {

    private static final String TAG = "UrlTouchableSpan";

    private final String mUrl;

    public UrlTouchableSpan(int normalTextColor, int pressedTextColor, int pressedBackgroundColor, String url) {
        super(normalTextColor, pressedTextColor, pressedBackgroundColor);
        mUrl = url;
    }

    /**
     * A url no installed app can open is logged and otherwise ignored.
     */
    @Override
    public void onClick(View widget) {
        if (mUrl == null) {
            return;
        }
        Context context = widget.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + mUrl, e);
        }
    }
}
