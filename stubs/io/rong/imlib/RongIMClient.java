// Stand-in for the RongCloud IM SDK (not served by any registry): there is no IM connection, so
// no typing status is ever reported and the status is always DISCONNECTED.
package io.rong.imlib;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;

import java.util.Collection;

public class RongIMClient {

    public static void setTypingStatusListener(TypingStatusListener listener) {
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                Collection<TypingStatus> typingStatusSet);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            DISCONNECTED
        }
    }
}
