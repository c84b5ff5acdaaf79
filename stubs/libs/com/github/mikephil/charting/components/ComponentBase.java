// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a plain stand-in written from this app's calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
