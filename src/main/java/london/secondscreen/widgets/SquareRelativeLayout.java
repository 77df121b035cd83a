/*
 * RelativeLayout whose height is derived from its width multiplied by mSizeRatio. The default
 * ratio of 1 makes it square, and setSizeRatio requests a new layout so a changed ratio takes
 * effect.
 */
package london.secondscreen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    private float mSizeRatio = 1f;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeRatio(float ratio) {
        this.mSizeRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are made EXACTLY, so children are measured inside a fixed box, and the
        // incoming height spec is ignored. For example, a width of 300 with ratio 0.5 gives a
        // height of 150, with the int cast truncating any fraction.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        (int)(MeasureSpec.getSize(widthMeasureSpec) * mSizeRatio),
                        MeasureSpec.EXACTLY
                )
        );
    }
}
