/*
 * Static helpers for an Android exam app: exam lengths and clock strings from seconds, titles and
 * descriptions read from string-array resources, checks for blank text, names, phone numbers,
 * passwords and addresses, and small text formatting. Each resource getter loads its array into a
 * static field on the first call and reuses it afterwards, so later calls ignore the Context they
 * are given. Array lookups use the caller's index directly, so an index past the resource array
 * throws ArrayIndexOutOfBoundsException, while an unhandled car type yields an empty string.
 */
package com.quameto.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quameto.kmer.R;

import java.util.regex.Pattern;

/**
 * 各种文字的转换、处理、格式化、解析工具类
 * 
 */
public class TextHelper {
    /**
     * These fields are shared by every caller; each stays null until its getter first reads the
     * matching resource array, then it is reused for all later calls.
     */
    private static String[] examResultTitles;
    private static String[] simuTitles1;
    private static String[] simuTitles4;
    private static String[] simuTitleCounts1;
    private static String[] simuTitleCounts4;
    private static String[] simuTypeTitles;
    private static String[] simuInfo1;
    private static String[] simuInfo4;
    private static String[] lightVoiceTitles;
    private static String[] voiceVoiceTitles;
    private static String[] carTypeTitles;

    /**
     * 获取考试的时长
     */
    public static int getExamDuration(int carType, int subject) {
        // Any subject other than 1 or 4 leaves this at 0. Subject 1 with car type 3 gives 1800
        // seconds, and other car types give 2700; subject 4 gives 1800 for any car type.
        int durationInSecond = 0;
        if (subject == 1) {
            switch (carType) {
            case 3:
                durationInSecond = 30 * 60;
                break;
            default:
                durationInSecond = 45 * 60;
                break;
            }
        } else if (subject == 4) {
            durationInSecond = 30 * 60;
        }
        return durationInSecond;
    }

    /**
     * 把秒转换成规范的带有分秒的中文字符串
     */
    public static String formatMinuteSecond(int second) {
        // Integer division and remainder, with no zero padding: 125 gives "2分5秒".
        return second / 60 + "分" + second % 60 + "秒";
    }
    
    /**
     * 从资源文件中获取模拟考试的标题类型
     */
    public static final String getTypeTitle(Context context, int index) {
        if (simuTypeTitles == null)
            simuTypeTitles = context.getResources().getStringArray(R.array.simu_title_type);
        // The fixed prefix string from resources is prepended to the entry at index.
        return context.getResources().getString(R.string.quanguo_tongyong) + simuTypeTitles[index];
    }
    
    /**
     * 获取考试结果的描述文字
     */
    public static String getResultTitle(Context context, int score, int carType) {
        int passScore = AppConfig.getPassScore(carType);
        if (examResultTitles == null) {
            examResultTitles = context.getResources().getStringArray(R.array.exam_result_title);
        }
        // Branches are tried top-down: 100 gives entry 5, 95–99 entry 4, 92–94 entry 3, then above
        // the pass score entry 2 and exactly the pass score entry 1. With a pass score of 90, a
        // score of 91 gives entry 2 and 90 gives entry 1.
        if (score == 100)
            return examResultTitles[5];
        else if (score > 94)
            return examResultTitles[4];
        else if (score > 91)
            return examResultTitles[3];
        else if (score > passScore)
            return examResultTitles[2];
        else if (score == passScore)
            return examResultTitles[1];
        else
            return examResultTitles[0];
    }

    /**
     * 返回是否为空
     */
    @SuppressLint("DefaultLocale")
    public static boolean isBlank(String s) {
        // Lowercasing makes "NULL" or "Null" count as blank too; a string of spaces is not blank.
        return s == null || s.length() == 0
                || "null".compareTo(s.toLowerCase()) == 0;
    }

    /**
     * A parsed JSON value as text: a number is cut to an int string (5.0 gives "5"), text and
     * null stay as they are.
     */
    public static String asCateString(Object value) {
        if (value instanceof Number) {
            // intValue truncates toward zero, so 5.9 also gives "5". Any value that is neither a
            // Number nor a String throws ClassCastException.
            return String.valueOf(((Number) value).intValue());
        }
        return (String) value;
    }

    /**
     * 任意字符串是否为空
     */
    public static boolean anyBlank(String... strings) {
        // Stops at the first blank string; with no arguments the result is false.
        boolean blank = false;
        for (String string : strings) {
            if (isBlank(string)) {
                blank = true;
                break;
            }
        }
        return blank;
    }

    /**
     * 将秒转换成“分:秒”并格式化小于10的数字
     */
    public static String formatClock(int timeInSecond) {
        // Minutes are not capped: 3725 seconds gives "62:05", and 65 gives "01:05".
        String clock = "";
        int minute = timeInSecond / 60;
        if (minute > 9) {
            clock += minute;
        } else {
            clock += "0" + minute;
        }
        clock += ":";
        int second = timeInSecond % 60;
        if (second > 9) {
            clock += second;
        } else {
            clock += "0" + second;
        }
        return clock;
    }

    /**
     * 获取车型名称
     * @param carType
     * @return
     */
    public static final String getCarTypeTitle(Context context, int carType) {
        if (carTypeTitles == null)
            carTypeTitles = context.getResources().getStringArray(R.array.car_type_title);
        // The car type is used as the array index, so the resource order must match the car type
        // numbers.
        return carTypeTitles[carType];
    }

    /**
     * 从资源文件中获取模拟的名称
     */
    public static final String getSimuTitle(Context context, int carType, int index) {
        String info = "";
        // Only car types 1 and 4 have arrays here; any other type returns "".
        switch (carType) {
        case 1:
            if (simuTitles1 == null)
                simuTitles1 = context.getResources().getStringArray(R.array.simu_title_1);
            info = simuTitles1[index];
            break;
        case 4:
            if (simuTitles4 == null)
                simuTitles4 = context.getResources().getStringArray(R.array.simu_title_4);
            info = simuTitles4[index];
            break;
        }
        return info;
    }

    /**
     * 返回是否不为空
     */
    public static boolean notBlank(String s) {
        return !isBlank(s);
    }

    /**
     * 从资源文件中获取模拟的问题数
     */
    public static final String getSimuCountTitle(Context context, int carType, int index) {
        String info = "";
    
        // Same lazy-load pattern as getSimuTitle, with separate arrays for car types 1 and 4.
        switch (carType) {
        case 1:
            if (simuTitleCounts1 == null)
                simuTitleCounts1 = context.getResources().getStringArray(R.array.simu_title_count1);
            info = simuTitleCounts1[index];
            break;
        case 4:
            if (simuTitleCounts4 == null)
                simuTitleCounts4 = context.getResources().getStringArray(R.array.simu_title_count4);
            info = simuTitleCounts4[index];
            break;
        }
        return info;
    }

    /**
     * 检查姓名长度是否在2到6之间并且通过校验
     */
    public static boolean isValidName(String name) {
        boolean valid = false;
        // The length check runs first, so the validator only sees names of 2 to 6 UTF-16 chars; a
        // null name throws NullPointerException.
        if (name.length() <= 6 && name.length() >= 2) {
            valid = NameValidator.isValid(name);
        }
        return valid;
    }

    /**
     * 从资源文件中获取模拟的描述信息
     */
    public static final String getSimuInfo(Context context, int carType, int index) {
        String info = "";
        switch (carType) {
        case 1:
            if (simuInfo1 == null)
                simuInfo1 = context.getResources().getStringArray(R.array.simu_info1);
            info = simuInfo1[index];
            break;
        case 4:
            if (simuInfo4 == null)
                simuInfo4 = context.getResources().getStringArray(R.array.simu_info4);
            info = simuInfo4[index];
            break;
        }
        return info;
    }

    /**
     * 检查电话号码是否有效
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Exactly 11 digits, starting with 1 and a second digit of 2–9, such as "13812345678".
        return Pattern.matches("^1[2-9][0-9]{9}$", phoneNumber);
    }

    /**
     * 从资源文件中获取语音的名称
     */
    public static final String getVoiceTitle(Context context, int carType, int index) {
        String info = "";
        switch (carType) {
        case 1:
            if (lightVoiceTitles == null)
                lightVoiceTitles = context.getResources().getStringArray(R.array.light_voice_title);
            info = lightVoiceTitles[index];
            break;
        case 2:
            if (voiceVoiceTitles == null)
                voiceVoiceTitles = context.getResources()
                        .getStringArray(R.array.voice_voice_title);
            info = voiceVoiceTitles[index];
            break;
        }
        return info;
    }

    /**
     * 检查字符串是否只包含字母和数字
     */
    public static boolean isAlphanumeric(String string) {
        // The + requires at least one char, so an empty string gives false.
        return string.matches("^[A-Za-z0-9]+$");
    }

    /**
     * 检查字符串是否是数字
     */
    public static boolean isNumeric(String string) {
        boolean numeric = true;
        try {
            // Trimmed first; parseLong also accepts a leading sign and rejects values outside the
            // long range.
            Long.parseLong(string.trim(), 10);
        } catch (NumberFormatException nfe) {
            numeric = false;
        }
        return numeric;
    }

    /**
     * 验证是否是手机号码
     */
    public static boolean isValidMobile(String mobile) {
        boolean valid = true;
        if (mobile == null || mobile.length() == 0) {
            valid = false;
        } else {
            // After trimming, the text is parsed as a long and turned back into a string, so a
            // leading sign or leading zeros are dropped before the length check: "013812345678"
            // becomes 11 digits starting with 1 and passes. isNumeric has already parsed this
            // text, so the catch below is not reached in practice. The result needs 11 digits, a
            // first digit of 1 and a second digit other than 2, so, unlike isPhoneNumber, a second
            // digit of 0 or 1 is accepted.
            mobile = mobile.trim();
            if (isNumeric(mobile)) {
                long phonenum = 0;
                try {
                    phonenum = Long.parseLong(mobile);
                } catch (NumberFormatException nfe) {
                }
                if (phonenum == 0) {
                    valid = false;
                } else {
                    String phonestr = String.valueOf(phonenum);
                    valid = phonestr.length() == 11 && phonestr.charAt(0) == '1'
                            && phonestr.charAt(1) != '2';
                }
            } else {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Only null or zero length count as empty here; unlike isBlank, the text "null" is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(java.util.Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Comma-separated tags shown side by side, e.g. "a,b" as "a | b".
     */
    public static String formatTags(String tags) {
        // Both ASCII and full-width commas match, with any spaces around them, so "a ， b" gives "a
        // | b"; spaces at the ends are kept.
        return isEmpty(tags) ? "" : tags.replaceAll("\\s*[,，]\\s*", " | ");
    }

    /**
     * An address of Chinese characters, letters, digits and the usual separators.
     */
    public static boolean isValidAddress(String address) {
        // At least one char is required; letters, digits, CJK characters and the listed ASCII and
        // full-width punctuation are allowed. A null address throws NullPointerException.
        return address.matches("[\\u4e00-\\u9fa5A-Za-z0-9#\\-()（）,，.。、 ]+");
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isValidPassword(String password) {
        // Anchored, so any other char or a length outside 6–16 fails.
        return password.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * The text with the characters from start to end shown in the given colour resource.
     */
    public static CharSequence colorText(String text, int start, int end, int colorRes) {
        android.text.SpannableString span = new android.text.SpannableString(text);
        // The colour comes from the App singleton's resources, not from a passed Context. start is
        // inclusive and end exclusive, so colorText("abcd", 1, 3, c) colours "bc"; offsets outside
        // the text throw.
        span.setSpan(new android.text.style.ForegroundColorSpan(com.quameto.App.getInstance().getResources().getColor(colorRes)),
                start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The first max characters of the text, or the whole text when it is not longer.
     */
    public static String shorten(String text, int max) {
        // A negative max throws from substring, and a null text throws NullPointerException.
        return text.length() > max ? text.substring(0, max) : text;
    }
}
