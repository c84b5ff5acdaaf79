// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a plain stand-in written from this app's calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected float mAxisMinimum, mAxisMaximum, mAxisLineWidth = 1f;
    protected int mLabelCount = 6, mAxisLineColor, mGridColor;
    protected boolean mForceLabels;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /**
     * The count is kept as given, while the library clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }
}
