/*
 * Keeps its own copy of the items as Objects and shows each one through String.valueOf. Each tap
 * builds a fresh ListPopupWindow anchored to the view. The popup's click handler closes the popup,
 * updates the text and notifies the listener.
 */
package com.dratelix.rudez.npmarket.widgit.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Text field that, when tapped with items set, opens a drop-down list below itself; the chosen
 * item becomes its text and goes to the OnItemSelectedListener. A click listener still runs on
 * every tap.
 */
public class MaterialSpinner extends AppCompatTextView {
    private List<Object> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes taps reach performClick even when no click listener is set.
        setClickable(true);
    }

    /**
     * Replaces the items and shows the first one.
     */
    public <T> void setItems(List<T> items) {
        // The items are copied, so later changes to the caller's list do not reach the popup. An
        // empty list leaves the old text in place.
        this.items = new ArrayList<Object>(items);
        if (!items.isEmpty()) {
            setText(String.valueOf(items.get(0)));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public boolean performClick() {
        // The base call runs any click listener first, and its result is returned unchanged
        // whether or not a popup opens.
        boolean handled = super.performClick();
        if (!items.isEmpty()) {
            ListPopupWindow popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
            // Because the popup is modal, touches outside it close it instead of reaching the
            // views behind.
            popup.setModal(true);
            popup.setOnItemClickListener((parent, view, position, id) -> {
                popup.dismiss();
                setText(String.valueOf(items.get(position)));
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, position, id, items.get(position));
                }
            });
            popup.show();
        }
        return handled;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }
}
