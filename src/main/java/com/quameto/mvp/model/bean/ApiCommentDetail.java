/*
 * Plain public fields with no logic; the paging state of totalcount, lastpage, pageindex and
 * timestamp comes with each page of replies.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;

import java.util.List;

/**
 * 评论详情: 被回复的评论和它下面的一页回复.
 */
public class ApiCommentDetail {

    public static class CommentDetail {
        public CommentItem basecomment;
        public List<CommentItem> commentlist;
        public int totalcount;
        public boolean lastpage;
        public int pageindex;
        public String timestamp;
    }
}
