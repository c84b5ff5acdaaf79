/*
 * Plain AppCompatEditText subclass that only forwards both constructors, so layouts can name it as
 * a separate view type.
 */
package com.sytador.monitor.widget.xlist;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 搜索输入框
 */
public class EditTextClear extends AppCompatEditText {
    public EditTextClear(Context context) {
        super(context);
    }

    public EditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
