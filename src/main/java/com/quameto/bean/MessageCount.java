/*
 * Holds one read-only unread count from the server.
 */
package com.quameto.bean;

/**
 * 社区消息的未读数.
 */
public class MessageCount {
    private int othunreadcount;

    public int getOthunreadcount() {
        return othunreadcount;
    }
}
