package com.alnolin.utils;

/**
 * 类LogTags.java的实现描述：日志TAG生成工具类
 */
public class LogTags {

    /**
     * The tag of a class: "lego_" and its simple name, for example "lego_LegoLogSender".
     */
    public static String makeTag(Class<?> cls) {
        // The shared prefix lets every line of this module be filtered together.
        return "lego_" + cls.getSimpleName();
    }
}
