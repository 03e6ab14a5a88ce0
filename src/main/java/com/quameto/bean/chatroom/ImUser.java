/*
 * Same-city user list. Each entry holds a nickname, an avatar and an Action carrying a CircleInfo2
 * payload, all read-only.
 */
package com.quameto.bean.chatroom;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.util.List;

/**
 * 同城的用户列表.
 */
public class ImUser {
    private List<UserlistEntity> userlist;

    public List<UserlistEntity> getUserlist() {
        return userlist;
    }

    public static class UserlistEntity {
        private String nickname;
        private String face;
        /**
         * Payload type is fixed to CircleInfo2, which is what getUseraction hands back.
         */
        private Action<CircleInfo2> useraction;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public Action<CircleInfo2> getUseraction() {
            return useraction;
        }
    }
}
