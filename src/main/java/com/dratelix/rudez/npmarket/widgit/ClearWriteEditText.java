package com.dratelix.rudez.npmarket.widgit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same clearable field as EditText_Clear (used by the password reset layout).
 */
public class ClearWriteEditText extends EditText_Clear {

    public ClearWriteEditText(Context context) {
        super(context);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
