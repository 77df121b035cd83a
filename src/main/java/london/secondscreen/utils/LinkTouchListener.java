/*
 * Adds press feedback and click handling for TouchableSpan text inside a TextView, as a touch
 * listener. On each event it maps the touch point to a character offset and finds the span there.
 * One pressed span is tracked in a field across the down, move and release events, and the view is
 * redrawn whenever the pressed state changes.
 */
package london.secondscreen.utils;

import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Presses a TouchableSpan on down and releases it if the finger moves off it. It clicks on any
 * action other than down, move or cancel, but only while still pressed.
 */
public class LinkTouchListener implements View.OnTouchListener {
    /**
     * Span pressed by the current gesture, or null. A new down always overwrites it, so one
     * listener tracks one gesture at a time.
     */
    private TouchableSpan mPressedSpan;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        // Both casts require a TextView whose text is Spanned; any other view throws
        // ClassCastException.
        TextView widget = (TextView)v;
        Spanned spannable = (Spanned)widget.getText();
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, spannable, event);
            if(mPressedSpan == null) {
                // Returning false on a down outside any span leaves the gesture to the view's own
                // touch handling.
                return result;
            }
            mPressedSpan.setPressed(true);
            widget.invalidate();
            result = true;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = getPressedSpan(widget, spannable, event);
            if(mPressedSpan != null && touchedSpan != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                widget.invalidate();
                // Sliding off the span ends the press for the rest of the gesture. Coming back
                // onto it does not press it again, so the later release does not click.
                result = true;
            }
        }
        else {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed( false);
                widget.invalidate();
                if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                    mPressedSpan.onClick(widget);
                }
                result = true;
            }
            // Cleared after every release or cancel, so the next gesture starts with no pressed
            // span.
            mPressedSpan = null;
        }
        return result;
    }

    private TouchableSpan getPressedSpan(TextView textView, Spanned spannable, MotionEvent event) {
        // Converts view coordinates to layout coordinates by removing padding and adding scroll. A
        // touch at x=50 with 16 px of left padding and no scroll lands at layout x=34.
        int x = (int)event.getX();
        int y = (int)event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-width query returns the spans covering that offset. When several overlap, the
        // first one returned is used.
        TouchableSpan[] spans = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if(spans.length > 0) {
            touchedSpan = spans[0];
        }
        return touchedSpan;
    }
}
