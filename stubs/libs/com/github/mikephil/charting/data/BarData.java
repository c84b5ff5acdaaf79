// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a plain stand-in written from this app's calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet dataSet;
    private float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return index == 0 ? dataSet : null;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
