/*
 * Builds signed request parameters. It joins the non-empty, non-"img" pairs into a query string
 * and takes an MD5 of the same pairs concatenated. Both are combined with an app key and passed to
 * SignHelper.encrypt. The result goes into a copy of the map as "sign", and both strings follow
 * the caller's map iteration order.
 */
package com.quameto.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SignUtil {

    /**
     * Returns null when no pair survives filtering or when encryption throws.
     */
    public static Map<String, String> signParams(Map<String, String> params) {
        Map<String, String> rst = null;
        String o = buildQueryString(params);
        if (!TextUtils.isEmpty(o)) {
            String appkey = "";
            String s = buildSignSource(params);
            try {
                String sign = SignHelper.encrypt(appkey, s + appkey + o);
                rst = new HashMap<>(params);
                rst.put("sign", sign);
                if (params.containsKey("img")) {
                    rst.put("img", params.get("img"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rst;
    }

    private static String buildQueryString(Map<String, String> params) {
        Iterator<String> iterator = params.keySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (!"img".equals(next)) {
                String string = params.get(next);
                if (!TextUtils.isEmpty(string)) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    // Example: {a:"1", b:"", img:"x", c:"3"} in that order gives "a=1&c=3".
                    sb.append(next).append("=").append(string);
                }
            }
        }
        return sb.toString();
    }

    private static String buildSignSource(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        Set<String> set = params.keySet();
        for (String key : set) {
            if (!"img".equals(key)) {
                String string = params.get(key);
                if (!TextUtils.isEmpty(string)) {
                    // The same example concatenates to "a1c3" before hashing.
                    sb.append(key).append(string);
                }
            }
        }
        return sb.length() > 0 ? Md5Util.md5(sb.toString()) : null;
    }
}
