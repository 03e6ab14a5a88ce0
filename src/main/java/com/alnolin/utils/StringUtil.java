package com.alnolin.utils;

import java.util.Map;

/**
 * 类StringUtil.java的实现描述：日志字段的字符串处理工具类
 */
public class StringUtil {

    /**
     * "" for null, the text otherwise.
     */
    public static String orEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * A log field: "-" for null or empty; the field separator \u0001 and line breaks become
     * spaces, so one entry stays one line with a fixed number of fields.
     */
    public static String sanitize(String str) {
        if (str == null || str.length() == 0) {
            return "-";
        }
        return str.replace('\u0001', ' ').replace('\r', ' ').replace('\n', ' ');
    }

    /**
     * The entries as "key=value" joined with "&amp;", in the map's order; "" for null or empty.
     */
    public static String joinMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
