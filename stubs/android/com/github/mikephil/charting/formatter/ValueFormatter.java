/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is served only from JitPack and
 * so cannot be had here. Written from its caller (london.secondscreen.megs.ChartsActivity and
 * MyYAxisRenderer): the members they use, plus what a plain drawing of axes, lines and points
 * on a Canvas needs.
 */
package com.github.mikephil.charting.formatter;

/**
 * Turns an axis value into its label. Subclasses override {@link #getFormattedValue(float)}.
 */
public abstract class ValueFormatter {

    /**
     * Default: whole numbers without decimals, others with one decimal.
     */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
