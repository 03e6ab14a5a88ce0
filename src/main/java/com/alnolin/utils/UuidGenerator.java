/*
 * Produces a random UUID string with its four hyphens removed, giving 32 hexadecimal characters.
 */
package com.alnolin.utils;

import java.util.UUID;

/**
 * 类UuidGenerator.java的实现描述：UUID生成帮助类
 */
public class UuidGenerator {

    private static final String TAG = LogTags.makeTag(UuidGenerator.class);

    /**
     * 获取UUID.
     *
     * @param span the span
     * @return the uuid
     */
    public static String generateUuid(int span) {
        String retUuid = null;
        try {
            String uuid = UUID.randomUUID().toString();
            // Cuts the 8-4-4-4-12 canonical form around the hyphens at indexes 8, 13, 18 and 23
            // and joins the five pieces.
            retUuid = new StringBuilder(uuid.substring(0, 8))
                    .append(uuid.substring(9, 4 + 9))
                    .append(uuid.substring(14, 4 + 14))
                    .append(uuid.substring(19, 4 + 19))
                    .append(uuid.substring(24)).toString();
        } catch (Exception e) {
            Logger.error(TAG, "get uuid exception : ", e);
        }
        // This is null only if the steps above threw.
        return retUuid;
    }
}
