// Stand-in for the RongCloud IM kit (not served by any registry): there is no IM connection: the
// status is DISCONNECTED, there is no conversation list, and the listeners given are never called
// because no chat screen exists.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setLocationProvider(LocationProvider provider) {
    }

    /** No IM server: every connection fails as the SDK reports an unavailable network. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // The callback runs before connect returns, on the caller's thread, whereas the SDK calls
        // it later, once the connection attempt ends.
        callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
    }

    public void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /** Not connected: null, as the SDK gives on failure. */
    public List<Conversation> getConversationList() {
        return null;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /** Not connected: there is no conversation to remove. */
    public void removeConversation(Conversation.ConversationType type, String targetId) {
    }

    /** Not connected: there is no conversation to clear. */
    public void clearConversations(Conversation.ConversationType... types) {
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }
}
