package london.secondscreen.megs.horizontalcalendar.model;

import android.graphics.drawable.Drawable;

/**
 * How a day cell of the horizontal calendar looks: its text colour and background (null for
 * none).
 */
public class CalendarItemStyle {

    private final int mColor;
    private final Drawable mBackground;

    public CalendarItemStyle(int color, Drawable background) {
        mColor = color;
        mBackground = background;
    }

    public int getColor() {
        return mColor;
    }

    public Drawable getBackground() {
        return mBackground;
    }
}
