/*
 * Decrypts Base64 text with DES in CBC mode with PKCS5 padding, using a fixed IV and a key built
 * from the key string's bytes. decryptBase64 wraps decryptBytes and gives an empty string on any
 * failure.
 */
package com.quameto.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

@SuppressWarnings("restriction")
public class DesCipher {
    
    public static String decryptBase64(String key, String value) {
        // Stays empty when decoding or decryption throws, because the catch below swallows the
        // error.
        String res = "";
        try {
            if (System.getProperty("os.name") != null
                    && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System
                            .getProperty("os.name").equalsIgnoreCase("linux"))) {
                byte[] buffer = decryptBytes(key, Base64.decode(value,Base64.DEFAULT));
                // The bytes become text with the platform default charset.
                res = new String(buffer);
            } else {
                byte[] buffer = decryptBytes(key, Base64.decode(value,Base64.DEFAULT));
                res = new String(buffer);
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static byte[] decryptBytes(String key, byte[] textStr) throws Exception {
        try {
            // DESKeySpec uses the first 8 key bytes and throws when there are fewer than 8.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec("12345678".getBytes()));
            return cipher.doFinal(textStr);
        } catch (Exception e) {
            // The original exception is kept as the cause.
            throw new Exception(e);
        }
    }

}
