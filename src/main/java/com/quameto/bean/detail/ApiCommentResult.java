/*
 * Result bean whose ApiBase payload holds a user type and a comment id.
 */
package com.quameto.bean.detail;

import com.quameto.bean.ApiBase;

public class ApiCommentResult extends ApiBase<ApiCommentResult.CommentUserInfo>{

    public static class CommentUserInfo{
        public int usertype;
        public String commentid;
    }
}
