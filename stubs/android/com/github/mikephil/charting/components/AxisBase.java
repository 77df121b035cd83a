/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is served only from JitPack and
 * so cannot be had here. Written from its caller (london.secondscreen.megs.ChartsActivity and
 * MyYAxisRenderer): the members they use, plus what a plain drawing of axes, lines and points
 * on a Canvas needs.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * What the x and y axes share: the shown range, the label step, and what is drawn.
 */
public abstract class AxisBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private float mAxisMinimum;
    private float mAxisMaximum = 1f;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mGranularity = 1f;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mEnabled = true;
    private ValueFormatter mValueFormatter;

    /**
     * Fixes the lowest shown value; otherwise it follows the data.
     */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /**
     * Fixes the highest shown value; otherwise it follows the data.
     */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Sets the range from the data for the ends not fixed by setAxisMinimum / setAxisMaximum.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
        if (mAxisMaximum < mAxisMinimum) {
            if (mCustomAxisMin) mAxisMaximum = mAxisMinimum; else mAxisMinimum = mAxisMaximum;
        }
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * The labels always step by the granularity.
     */
    public void setGranularityEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The formatter set, or a plain number formatter.
     */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : DEFAULT_FORMATTER;
    }

    /**
     * The label values from the minimum to the maximum, one granularity step apart (at least
     * one step per 1/100 of the range, so a tiny granularity cannot flood the axis).
     */
    public float[] getLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        float step = Math.max(mGranularity > 0 ? mGranularity : 1f, range / 100f);
        if (step <= 0) step = 1f;
        int count = (int) Math.floor(range / step + 1e-4f) + 1;
        float[] values = new float[Math.max(count, 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = mAxisMinimum + i * step;
        }
        return values;
    }
}
