/*
 * Turns RatingBar into a five-star control whose value is a whole number of stars, read, set and
 * reported to a listener as an int.
 */
package com.sytador.monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five whole stars; the mark is the number of stars chosen.
 */
public class StarBar extends RatingBar {

    public interface OnStarChangeListener {
        void onStarChange(int mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A step of 1 keeps every rating whole, so the int casts below lose nothing.
        setNumStars(5);
        setStepSize(1);
    }

    public int getStarMark() {
        return (int) getRating();
    }

    public void setStarMark(int mark) {
        setRating(mark);
    }

    public void setOnStarChangeListener(final OnStarChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fires for setStarMark calls as well as taps, because fromUser is not checked.
                listener.onStarChange((int) rating);
            }
        });
    }
}
