// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a plain stand-in written from this app's calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendPosition position;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public enum LegendPosition {
        ABOVE_CHART_CENTER
    }
}
