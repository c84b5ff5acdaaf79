package com.sytador.monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;
import java.util.Map;

/**
 * 滚轮选择: shows one label per map (key labelKey, "Name" when empty). selected / selecteds are
 * shared slots the callers keep their chosen indexes in.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public static int selected;
    public static int selecteds;

    private String[] labels = new String[0];
    private int seletion;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows shown above and below the chosen one (the wheel always shows one each). */
    public void setOffset(int offset) {
    }

    public void setItems(List<Map<String, Object>> list, String labelKey) {
        String key = labelKey == null || labelKey.length() == 0 ? "Name" : labelKey;
        int n = list == null ? 0 : list.size();
        labels = new String[n];
        for (int i = 0; i < n; i++) {
            labels[i] = String.valueOf(list.get(i).get(key));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, n - 1));
        setDisplayedValues(n == 0 ? new String[]{""} : labels);
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(seletion, n - 1)));
    }

    /** The row to show chosen; call before or after setItems. */
    public void setSeletion(int index) {
        seletion = index;
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public int getSeletedIndex() {
        return getValue();
    }

    public String getSeletedItem() {
        return labels.length == 0 ? "" : labels[getValue()];
    }

    private OnWheelViewListener listener;
    private final OnValueChangeListener changed = new OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (listener != null && labels.length > 0) listener.onSelected(newVal, labels[newVal]);
        }
    };

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
        setOnValueChangedListener(listener == null ? null : changed);
    }
}
