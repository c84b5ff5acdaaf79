/*
 * Draws a fixed column of 29 labels and maps touch height onto the same equal cells. onMeasure
 * sizes the bar from the text size, and onDraw divides the view's actual height among the labels.
 * onTouchEvent uses that division to pick a label, highlight it and report it. The highlighted
 * index, choose, is shared by drawing, touch and setCurPosition, so a label set from scrolling and
 * one picked by touch look the same.
 */
package com.dratelix.rudez.npmarket.widgit.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: "全" (everyone), "班" (on duty), A-Z and "#". Touching or dragging over a
 * label reports it to the listener and highlights it; setCurPosition highlights a label from the
 * list's scroll position.
 */
public class WaveSideBarView extends View {
    private static final String[] LETTERS = {"全", "班", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is two text sizes and height is 1.5 text sizes per label; at 12sp with
        // scaledDensity 2 the text is 24px, giving 48 by 24*1.5*29 = 1044 before resolveSize
        // applies the parent's limits.
        int width = (int) (paint.getTextSize() * 2);
        int height = (int) (paint.getTextSize() * 1.5f * LETTERS.length);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1EC48B") : Color.parseColor("#888888"));
            // The baseline sits at the cell top plus half of (cell + text size), which puts it
            // half a text height below the cell centre so the glyph is roughly centred in its
            // cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fraction of the height times the label count gives the cell: at y 540 in a 1044px
        // bar, 540/1044*29 = 15.0, which is index 15, "N".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Dragging above or below the bar gives an index outside 0..28, so it is clamped to the
        // first or last label.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // A press always reports its label, even the one already chosen, while a drag reports only
        // when the label changes; UP and CANCEL only clamp and return.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE && index != choose) {
            choose = index;
            invalidate();
            if (onSelectIndexItemListener != null) {
                onSelectIndexItemListener.onSelectIndexItem(LETTERS[index]);
            }
        }
        // Returning true for every event keeps the MOVE events of the gesture coming to this view.
        return true;
    }

    public void setCurPosition(String letter) {
        for (int i = 0; i < LETTERS.length; i++) {
            // An unknown letter leaves choose untouched, and a redraw happens only when the
            // highlight actually moves.
            if (LETTERS[i].equals(letter) && i != choose) {
                choose = i;
                invalidate();
            }
        }
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }
}
