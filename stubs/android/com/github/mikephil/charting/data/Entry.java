/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is served only from JitPack and
 * so cannot be had here. Written from its caller (london.secondscreen.megs.ChartsActivity and
 * MyYAxisRenderer): the members they use, plus what a plain drawing of axes, lines and points
 * on a Canvas needs.
 */
package com.github.mikephil.charting.data;

/**
 * One data point.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    @Override
    public String toString() {
        return "Entry(" + mX + ", " + mY + ")";
    }
}
