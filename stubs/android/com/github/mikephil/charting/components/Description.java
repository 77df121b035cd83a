/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is served only from JitPack and
 * so cannot be had here. Written from its caller (london.secondscreen.megs.ChartsActivity and
 * MyYAxisRenderer): the members they use, plus what a plain drawing of axes, lines and points
 * on a Canvas needs.
 */
package com.github.mikephil.charting.components;

/**
 * A chart's description text. The app only clears it (setDescription(null)), so this stand-in
 * carries nothing and nothing is drawn for it.
 */
public class Description {
}
