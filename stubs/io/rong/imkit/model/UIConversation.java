// Stand-in for the RongCloud IM kit (not served by any registry): a conversation list row; the
// stand-in list is always empty, so none is ever made.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public abstract class UIConversation {
    public abstract String getUIConversationTitle();

    public abstract Conversation.ConversationType getConversationType();

    public abstract String getConversationTargetId();
}
