package com.quameto.util;

/**
 * Request signatures: the MD5 of the key followed by the signed text.
 */
public class SignHelper {

    public static String encrypt(String key, String text) {
        // Key and text are joined with no separator, so ("ab", "c") and ("a", "bc") sign alike.
        return Md5Util.md5(key + text);
    }

    /**
     * The token that goes with a user's pay request.
     */
    public static String sign(String uid) {
        return encrypt("", uid);
    }
}
