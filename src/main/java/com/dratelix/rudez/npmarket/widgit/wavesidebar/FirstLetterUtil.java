package com.dratelix.rudez.npmarket.widgit.wavesidebar;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Index letter of a name: its first letter, or the pinyin initial of its first Chinese character,
 * upper case; "#" for anything else.
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
