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
        // "·" must sit between two runs of characters. A leading, trailing or doubled "·" fails,
        // and so does an empty name.
        return name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    public static boolean isChinese(String text) {
        return text.matches("[\\u4e00-\\u9fa5]+");
    }

    private static Transliterator pinyin;

    /**
     * Upper-case pinyin without tones, e.g. "北京" as "BEIJING". The transliterator is made once:
     * making it takes seconds, and the city list asks for every city.
     */
    public static String toPinyin(String text) {
        if (pinyin == null) {
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        // Han-Latin keeps a space between syllables; removing the spaces makes "北京" come out as
        // "BEIJING", not "BEI JING".
        return pinyin.transliterate(text).replace(" ", "");
    }
}
