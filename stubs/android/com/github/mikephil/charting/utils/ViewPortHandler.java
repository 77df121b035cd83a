/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is served only from JitPack and
 * so cannot be had here. Written from its caller (london.secondscreen.megs.ChartsActivity and
 * MyYAxisRenderer): the members they use, plus what a plain drawing of axes, lines and points
 * on a Canvas needs.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's size and the content rectangle inside it (the area left after the axis labels).
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    /**
     * Sets the content rectangle from the room kept free on each side.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }
}
