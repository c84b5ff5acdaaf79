// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a plain stand-in written from this app's calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; the stand-in draws nothing, so it holds nothing. */
public class ViewPortHandler {
}
