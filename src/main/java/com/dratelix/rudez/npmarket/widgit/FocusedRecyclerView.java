/*
 * Behaves as a plain RecyclerView, except that isFocused always returns true. Any focus check on
 * it therefore passes whether or not it actually holds focus.
 */
package com.dratelix.rudez.npmarket.widgit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FocusedRecyclerView extends RecyclerView {
    public FocusedRecyclerView(Context context) {
        super(context);
    }

    public FocusedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        // The real focus state is ignored here.
        return true;
    }
}
