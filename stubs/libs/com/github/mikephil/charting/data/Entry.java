// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a plain stand-in written from this app's calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
