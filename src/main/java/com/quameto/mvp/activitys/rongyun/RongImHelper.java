package com.quameto.mvp.activitys.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话的入口: 打开聊天室和群聊(会话页 ChatDetailActivity), 设置会话列表和会话页, 删除会话, 监听未读数
 */
public class RongImHelper {

    /**
     * Private, group and chat-room conversations, shared by initConversationList,
     * clearAllConversations and setUnreadListener so all three cover the same types.
     */
    private static final Conversation.ConversationType[] TYPES = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.CHATROOM};

    /**
     * 进入聊天室 roomId, 标题为 name
     */
    public static void launch(Context context, String roomId, String name) {
        start(context, Conversation.ConversationType.CHATROOM, roomId, name);
    }

    /**
     * 进入群聊 groupId(圈子), 标题为 name
     */
    public static void startGroupChat(Context context, String groupId, String name) {
        start(context, Conversation.ConversationType.GROUP, groupId, name);
    }

    private static void start(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = conversationUri(context, type.name(), targetId).buildUpon().appendQueryParameter("title", title).build();
        context.startActivity(new Intent(context, ChatDetailActivity.class).setData(uri));
    }

    private static Uri conversationUri(Context context, String type, String targetId) {
        // Lower-casing the type here lets callers pass either the enum name or an already
        // lower-case name.
        return Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.toLowerCase()).appendQueryParameter("targetId", targetId).build();
    }

    /**
     * 会话列表: 各类会话都单独列出, 不聚合
     */
    public static void initConversationList(Context context, ConversationListFragment fragment) {
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversationlist");
        for (Conversation.ConversationType type : TYPES) {
            // Each type gets its lower-case name set to "false", giving
            // private=false&group=false&chatroom=false.
            builder.appendQueryParameter(type.name().toLowerCase(), "false");
        }
        fragment.setUri(builder.build());
    }

    /**
     * 会话页显示与 targetId 的会话, type 为会话类型名(如 "GROUP")
     */
    public static void initConversation(Context context, ConversationFragment fragment, String targetId, String type) {
        // Builds the same URI as start but adds no title parameter.
        fragment.setUri(conversationUri(context, type, targetId));
    }

    public static void removeConversation(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().removeConversation(type, targetId);
    }

    public static void clearAllConversations() {
        RongIM.getInstance().clearConversations(TYPES);
    }

    public static void setUnreadListener(RongIM.OnReceiveUnreadCountChangedListener listener) {
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(listener, TYPES);
    }
}
