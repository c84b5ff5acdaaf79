package com.dratelix.rudez.npmarket.widgit;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * BottomNavigationView with the shifting switches, index selection and a ViewPager link.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops the selected item's icon and label from sliding sideways.
     */
    public void enableAnimation(boolean enable) {
        if (!enable) {
            setItemHorizontalTranslationEnabled(false);
        }
    }

    /**
     * false shows every label, not only the selected one.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Selects the item at index as a tap would (the selection listener runs).
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * A page change selects the matching item; until another listener is set, a tap shows its page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getMenu().getItem(position).getItemId() != getSelectedItemId()) {
                    setCurrentItem(position);
                }
            }
        });
        setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < getMenu().size(); i++) {
                if (getMenu().getItem(i) == item) {
                    viewPager.setCurrentItem(i);
                }
            }
            return true;
        });
    }
}
