package london.secondscreen.megs;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a picture in place of each whole-number label of the left axis: the picture at index i
 * stands for the value i (ChartsActivity passes ic_charts_5 … ic_charts_1 for 0 … 4). Values
 * without a picture get no label. Grid lines are drawn as usual.
 */
public class MyYAxisRenderer extends YAxisRenderer {

    private final List<Drawable> mDrawables;

    public MyYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, List<Drawable> drawables) {
        super(viewPortHandler, yAxis, trans);
        mDrawables = new ArrayList<>(drawables);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        float pad = 4f * mDensity;
        // Square icons, as large as the margin left of the content area allows, at most 24dp.
        float size = Math.min(24f * mDensity, mViewPortHandler.contentLeft() - 2 * pad);
        if (size <= 0) return;
        float centerX = mViewPortHandler.contentLeft() / 2f;
        for (float value : mYAxis.getLabelValues()) {
            int index = Math.round(value);
            if (Math.abs(value - index) > 0.001f || index < 0 || index >= mDrawables.size()) continue;
            Drawable drawable = mDrawables.get(index);
            if (drawable == null) continue;
            float centerY = pixelY(value);
            drawable.setBounds(Math.round(centerX - size / 2), Math.round(centerY - size / 2),
                    Math.round(centerX + size / 2), Math.round(centerY + size / 2));
            drawable.draw(c);
        }
    }
}
