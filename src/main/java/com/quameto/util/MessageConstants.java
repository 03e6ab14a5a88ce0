/*
 * Holds the shared key string used to pass a message type.
 */
package com.quameto.util;

public final class MessageConstants {
    public static String MESSAGE_TYPE_KEY = "message_type";
}
