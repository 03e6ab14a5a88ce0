package com.quameto.util;

import android.icu.text.Transliterator;

/**
 * Checks for Chinese names, and the pinyin of Chinese text (from the platform's transliterator).
 */
public class NameValidator {

    /**
     * Chinese characters only, with the "·" that joins the parts of transcribed names.
     */
    public static boolean isValid(String name) {
        return name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    public static boolean isChinese(String text) {
        return text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Upper-case pinyin without tones, e.g. "北京" as "BEIJING".
     */
    public static String toPinyin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper").transliterate(text).replace(" ", "");
    }
}
