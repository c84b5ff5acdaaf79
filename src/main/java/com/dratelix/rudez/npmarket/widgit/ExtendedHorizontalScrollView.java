/*
 * Turns scroll changes into edge events. onScrollChanged compares the new and previous left
 * offsets with both limits and calls the single listener set through setScrollStateListener.
 */
package com.dratelix.rudez.npmarket.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that tells when it reaches or leaves either end.
 */
public class ExtendedHorizontalScrollView extends HorizontalScrollView {
    private IScrollStateListener scrollStateListener;

    public ExtendedHorizontalScrollView(Context context) {
        super(context);
    }

    public ExtendedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollStateListener(IScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollStateListener == null || getChildCount() == 0) {
            return;
        }
        // The largest scroll offset is the child's width minus the viewport's, for example 1500 −
        // 1080 = 420. If the child is narrower than the view, the result is negative and both ends
        // count as reached.
        int mostRight = getChildAt(0).getWidth() - getWidth();
        // Reaching an end is reported on every scroll step that stays there. Leaving is reported
        // once, when the old offset was at the end and the new one is not.
        if (l >= mostRight) {
            scrollStateListener.onScrollMostRight();
        } else if (oldl >= mostRight) {
            scrollStateListener.onScrollFromMostRight();
        }
        if (l <= 0) {
            scrollStateListener.onScrollMostLeft();
        } else if (oldl <= 0) {
            scrollStateListener.onScrollFromMostLeft();
        }
    }

    public interface IScrollStateListener {
        void onScrollMostRight();

        void onScrollMostLeft();

        void onScrollFromMostLeft();

        void onScrollFromMostRight();
    }
}
