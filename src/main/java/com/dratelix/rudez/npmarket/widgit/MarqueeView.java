/*
 * Holds a list of page views that the ViewFlipper shows one at a time. setViews replaces the
 * children and gives each one a click listener that reports its index to the current item
 * listener.
 */
package com.dratelix.rudez.npmarket.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips through the given pages every 3 s (fading); a tap on a page reports its position.
 */
public class MarqueeView extends ViewFlipper {
    private List<View> views = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Replaces the pages; with more than one page flipping starts.
     */
    public void setViews(List<View> views) {
        this.views = views;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // The index is copied into a final local so that each lambda keeps its own position.
            final int position = i;
            View view = views.get(i);
            // onItemClickListener is read at tap time, so a listener set after setViews still
            // receives taps.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
        // With zero or one page, flipping is not started.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public List<View> getViews() {
        return views;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
