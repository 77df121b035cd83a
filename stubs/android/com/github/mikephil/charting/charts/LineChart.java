/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is served only from JitPack and
 * so cannot be had here. Written from its caller (london.secondscreen.megs.ChartsActivity and
 * MyYAxisRenderer): the members they use, plus what a plain drawing of axes, lines and points
 * on a Canvas needs.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain line chart: grid, y labels (through the left axis' renderer), x labels at the bottom,
 * then each data set as a polyline with optional points and values. All data is plotted
 * against the left axis. Without data it shows "No chart data available.".
 */
public class LineChart extends View {

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private YAxisRenderer mAxisRendererLeft;
    private final YAxisRenderer mAxisRendererRight;
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private boolean mDrawBorders;

    private final float mDensity;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(10f * mDensity);
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(1f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.GRAY);
        mBorderPaint.setStrokeWidth(1f);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * The value-to-pixel mapping of the given axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    /**
     * Null clears the chart. Call invalidate() to redraw.
     */
    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Null removes the description.
     */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * No touch input is handled here, so the chart never drags, zooms or highlights a tapped
     * point, unlike MPAndroidChart, where dragging, pinch zoom and tap highlighting are on by
     * default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }

        float[] bounds = mData.getBounds();
        float xMin = bounds == null ? 0 : bounds[0];
        float xMax = bounds == null ? 1 : bounds[1];
        float yMin = bounds == null ? 0 : bounds[2];
        float yMax = bounds == null ? 1 : bounds[3];
        mXAxis.calculate(xMin, xMax);
        // Each y range is set straight from the data's bounds unless fixed, so the highest and
        // lowest points sit on the content edges; MPAndroidChart leaves 10% of the range as space
        // above and below by default.
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        float pad = 8f * mDensity;
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float left = yAxisRoom(mAxisLeft, mAxisRendererLeft, pad);
        float right = yAxisRoom(mAxisRight, mAxisRendererRight, pad);
        float bottom = pad + (mXAxis.isEnabled() ? textHeight + pad / 2 : 0)
                + (mLegend.isEnabled() && !mData.getDataSets().isEmpty() ? textHeight + pad / 2 : 0);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, pad, right, bottom);
        mLeftAxisTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mRightAxisTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());

        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        drawXAxis(canvas, textHeight);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        canvas.save();
        canvas.clipRect(mViewPortHandler.contentLeft() - pad, mViewPortHandler.contentTop() - pad,
                mViewPortHandler.contentRight() + pad, mViewPortHandler.contentBottom() + pad);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restore();

        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, textHeight, pad);
        }
    }

    private float yAxisRoom(YAxis axis, YAxisRenderer renderer, float pad) {
        if (!axis.isEnabled()) return pad;
        float room = renderer.getLabelWidth() + pad;
        if (axis.getMinWidth() > 0) room = Math.max(room, axis.getMinWidth() * mDensity);
        if (axis.getMaxWidth() > 0) room = Math.min(room, axis.getMaxWidth() * mDensity);
        return room;
    }

    /**
     * Grid lines and labels of the x axis. When the labels would overlap, only every n-th is
     * written.
     */
    private void drawXAxis(Canvas canvas, float textHeight) {
        if (!mXAxis.isEnabled()) return;
        float[] values = mXAxis.getLabelValues();
        String[] labels = new String[values.length];
        float widest = 0;
        for (int i = 0; i < values.length; i++) {
            labels[i] = mXAxis.getValueFormatter().getFormattedValue(values[i]);
            widest = Math.max(widest, mTextPaint.measureText(labels[i]));
        }
        float room = mViewPortHandler.contentWidth() / Math.max(1, values.length - 1);
        int every = Math.max(1, (int) Math.ceil((widest + 4f * mDensity) / Math.max(room, 1f)));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
        float baseline = mViewPortHandler.contentBottom() + textHeight;
        for (int i = 0; i < values.length; i++) {
            float[] pts = {values[i], 0f};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
            if (i % every == 0) {
                canvas.drawText(labels[i], pts[0], baseline, mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mBorderPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) return;
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        mLeftAxisTransformer.pointValuesToPixel(pts);

        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        canvas.drawPath(path, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            mCirclePaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], 4f * mDensity, mCirclePaint);
            }
        }
        if (mData.isDrawValuesEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(set.getColor());
            for (int i = 0; i < count; i++) {
                // Point values are written with the left axis' formatter, whereas MPAndroidChart
                // formats them with each data set's own value formatter.
                String text = mAxisLeft.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY());
                canvas.drawText(text, pts[i * 2], pts[i * 2 + 1] - 6f * mDensity, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float textHeight, float pad) {
        float x = mViewPortHandler.contentLeft();
        float baseline = getHeight() - pad;
        float box = textHeight * 0.6f;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.DKGRAY);
        for (LineDataSet set : mData.getDataSets()) {
            mCirclePaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, mCirclePaint);
            x += box + pad / 2;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + pad;
        }
    }
}
