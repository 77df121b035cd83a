package london.secondscreen.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A ClickableSpan that draws in one colour normally and in another, over a background colour,
 * while pressed. LinkTouchListener and LinkTouchMovementMethod set the pressed state; subclasses
 * supply onClick. Being a ClickableSpan, it is also clicked by LinkMovementMethod and found by
 * getSpans(..., ClickableSpan.class).
 */
public abstract class TouchableSpan extends ClickableSpan {

    private final int mNormalTextColor;
    private final int mPressedTextColor;
    private final int mPressedBackgroundColor;
    private boolean mIsPressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * Only records the state; the caller invalidates the view so updateDrawState runs again.
     */
    public void setPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    /**
     * Keeps ClickableSpan's underline and replaces its link colour with this span's colours.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : Color.TRANSPARENT;
    }
}
