/*
 * Draws the header of the topmost visible section over the list on every frame, using the adapter
 * to build it. Callers register a creator for each item view type, and the creator decides whether
 * a row of that type should be pinned. onDrawOver walks back from the first visible row to the
 * nearest such row and draws a freshly bound copy of it at the top.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the header row of the current section drawn at the top of the list while it scrolls.
 * Header rows are the item view types registered with registerTypePinnedHeader.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Return true if the row at adapterPosition should act as the pinned header; returning false
     * lets the search continue upward.
     */
    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    /**
     * Keyed by item view type; registering a type again replaces its creator.
     */
    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        creators.put(itemType, creator);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // NO_POSITION is -1, so if the first child has no adapter position the loop is skipped and
        // nothing is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks upward: with headers at rows 0 and 5 and row 7 first on screen, it checks 7, 6 and
        // 5, then draws row 5.
        for (int position = first; position >= 0; position--) {
            PinnedHeaderCreator creator = creators.get(adapter.getItemViewType(position));
            if (creator != null && creator.create(parent, position)) {
                // A new holder is created and bound on every draw, so the header always shows the
                // current data for that position, at the cost of a new holder each frame.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
                adapter.bindViewHolder(holder, position);
                View header = holder.itemView;
                // Measured to the list's full width at its natural height, then laid out at the
                // origin so that it is drawn at the top-left of the list.
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                header.draw(c);
                return;
            }
        }
    }
}
