/*
 * Records the down position in onInterceptTouchEvent. On each move it declines to intercept when
 * horizontal travel exceeds both the touch slop and the vertical travel; otherwise the base class
 * decides.
 */
package com.dratelix.rudez.npmarket.widgit;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves sideways drags to its children and asks the given scroll child,
 * not its direct child, whether the content can still scroll up.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private View scrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the device's distance below which movement does not count as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollUpChild(View view) {
        scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // If no scroll child has been set, the base class's own check decides.
        return scrollUpChild != null ? scrollUpChild.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - startX);
            // For example, with a slop of 16, a move of 30 px sideways and 10 px down gives 30 >
            // 16 and 30 > 10, so the gesture is left to the children.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
