// Stand-in for the RongCloud IM SDK (not served by any registry): a conversation; with no
// connection the stand-in never has one. ConversationType names the kinds the app opens.
package io.rong.imlib.model;

public abstract class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM
    }

    public abstract String getTargetId();
}
