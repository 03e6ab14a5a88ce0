/*
 * Read-only user list. Each user carries an id, a nickname, an avatar and an int role code.
 */
package com.quameto.bean.chatroom;

import java.util.List;

/**
 * 用户列表及其身份: usertype 0 为学车达人, 1 为教练, 2 为学车女神.
 */
public class UsersType {
    private List<UserstypeEntity> userstype;

    public List<UserstypeEntity> getUserstype() {
        return userstype;
    }

    public static class UserstypeEntity {
        private String userid;
        private String nickname;
        private String face;
        /**
         * Primitive int, so an unset value reads as 0, the same code used for a learning expert.
         */
        private int usertype;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public int getUsertype() {
            return usertype;
        }
    }
}
