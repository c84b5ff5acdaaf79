package com.dratelix.rudez.npmarket.util;

import android.widget.EditText;

public class StringUtils {

    /**
     * 身份证号: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIDCard(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * The number typed in the field; empty or not a number gives 0.
     */
    public static int getEditNum(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
