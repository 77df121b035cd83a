/*
 * Extends the platform link movement method with press state for TouchableSpan. A down on a span
 * marks it pressed and selects its text, and sliding off it unpresses it and clears the selection.
 * A release or cancel while still pressed is handed to the superclass. The pressed span is kept in
 * a field between events.
 */
package london.secondscreen.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    private TouchableSpan mPressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {
        // Never changes, so the widget consumes every event, including touches that hit no span.
        boolean result = true;
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, spannable, event);
            if(mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                // Selecting the span's range highlights its text while it is pressed.
                Selection.setSelection(spannable, spannable.getSpanStart(mPressedSpan), spannable.getSpanEnd(mPressedSpan));
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan toucedSpan = getPressedSpan(widget, spannable, event);
            if(mPressedSpan != null && toucedSpan != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(spannable);
            }
        }
        else {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed( false);
                // Reached only when the same span stayed pressed since the down. A gesture that
                // slid off the span never reaches the superclass on release.
                super.onTouchEvent(widget, spannable, event);
            }
            mPressedSpan = null;
            // The selection is cleared on every release or cancel, whether or not a span was
            // pressed.
            Selection.removeSelection(spannable);
        }
        return result;
    }

    /**
     * Uses the same hit test as LinkTouchListener: padding removed, scroll added, then the line
     * and offset from the layout, and the first TouchableSpan at that offset.
     */
    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        TouchableSpan[] spans = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if(spans.length > 0) {
            touchedSpan = spans[0];
        }
        return touchedSpan;
    }
}
