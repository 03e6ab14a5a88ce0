/*
 * Wraps one page of comments under a single field named list, which holds a CommentareaEntity
 * rather than a collection. The area carries the paging state (page index, page size and last-page
 * flag), like and comment counts, an int praised value and a list of CommentItem entries. Each
 * CommentItem can hold further CommentItem entries in its comments list, so a thread forms a tree
 * with no depth limit set here. CircleDetailInfo reuses CommentareaEntity as its own comment area,
 * and ApiCircleCommentInfo binds this class as its ApiBase payload.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CircleCommentInfo {

    /**
     * Despite its name, this is a single CommentareaEntity and not a List; changing its type
     * changes what getList returns to every caller.
     */
    private CommentareaEntity list;

    public void setList(CommentareaEntity list) {
        this.list = list;
    }

    public CommentareaEntity getList() {
        return list;
    }

    /**
     * Static nested class, so CircleDetailInfo.InfoEntity can hold one directly as its commentarea
     * without an enclosing CircleCommentInfo.
     */
    public static class CommentareaEntity{
        /**
         * Page position of commentlist. It is set only through setPageindex, and nothing here
         * checks it against pagesize or lastpage.
         */
        private int pageindex;
        private boolean lastpage;
        /**
         * The comment count shown with the comments.
         */
        private int commenttip;
        /**
         * Like count, stored exactly as given; there is no range check, so a negative value passes
         * through unchanged.
         */
        private int liketip;
        /**
         * Read through getPraised. This class defines no setter for it, so code here can only read
         * it, and it starts at 0.
         */
        private int praised;
        /**
         * CommentItem entries for this page. The field is null until setCommentlist is called, and
         * the list is kept by reference, not copied.
         */
        private List<CommentItem> commentlist;
        private int pagesize;
        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }

        public void setLastpage(boolean lastpage) {
            this.lastpage = lastpage;
        }

        public void setCommenttip(int commenttip) {
            this.commenttip = commenttip;
        }

        public int getLiketip() {
            return liketip;
        }

        public void setLiketip(int liketip) {
            this.liketip = liketip;
        }

        public int getPraised() {
            return praised;
        }

        public void setCommentlist(List<CommentItem> commentlist) {
            this.commentlist = commentlist;
        }


        public int getPageindex() {
            return pageindex;
        }

        public boolean isLastpage() {
            return lastpage;
        }

        public int getCommenttip() {
            return commenttip;
        }

        public List<CommentItem> getCommentlist() {
            return commentlist;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        /**
         * One comment. It is Serializable and static at both nesting levels, so it can be created
         * without outer instances. Ids, times and floor are Strings while counters are ints, so
         * numeric-looking values such as userid stay as text.
         */
        public static class CommentItem implements Serializable  {
            /**
             * repliedcomment and repliedid are plain Strings. Nothing here checks them against
             * each other or resolves repliedid to another CommentItem.
             */
            private String repliedcomment;
            private String id;
            private String userid;
            private String nickname;
            private String face;
            private String comment;
            /**
             * floor is kept as a String, so sorting by it compares text: "10" sorts before "9"
             * because '1' comes before '9'.
             */
            private String floor;
            private String createtime;
            private String commentdate;
            private boolean isvip;
            /**
             * isexpert is public and has no accessors, unlike isvip, so it is read and written
             * directly as item.isexpert.
             */
            public boolean isexpert;
            private int usertype;
            private int praised;
            private int liketip;
            private int commenttip;
            /**
             * Child comments of the same type, and each child may hold its own list. Code that
             * walks a thread has to recurse and treat a null list as having no children, because
             * the field starts as null.
             */
            private List<CommentItem> comments;
            /**
             * Each group entry is an Action typed on a HashMap of String to String, unlike the
             * CircleInfo2 actions below; this class fixes no map keys.
             */
            private List<Action<HashMap<String, String>>> groups;
            private String repliedid;
            /**
             * useraction, cmtaction and repliedaction all share the Action<CircleInfo2> type. Of
             * the three, only useraction and cmtaction have both a getter and a setter.
             */
            private Action<CircleInfo2> useraction;
            private Action<CircleInfo2> cmtaction;
            private Action<CircleInfo2> repliedaction;

            public void setId(String id) {
                this.id = id;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setCommentdate(String commentdate) {
                this.commentdate = commentdate;
            }

            public void setIsvip(boolean isvip) {
                this.isvip = isvip;
            }

            public void setUseraction(Action<CircleInfo2> useraction) {
                this.useraction = useraction;
            }

            public String getId() {
                return id;
            }

            public String getUserid() {
                return userid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getFace() {
                return face;
            }

            public String getComment() {
                return comment;
            }

            public String getFloor() {
                return floor;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getCommentdate() {
                return commentdate;
            }

            public boolean isvip() {
                return isvip;
            }

            public Action<CircleInfo2> getUseraction() {
                return useraction;
            }

            public String getRepliedcomment() {
                return repliedcomment;
            }

            public void setRepliedcomment(String repliedcomment) {
                this.repliedcomment = repliedcomment;
            }

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            public int getPraised() {
                return praised;
            }

            public void setPraised(int praised) {
                this.praised = praised;
            }

            public int getLiketip() {
                return liketip;
            }

            public void setLiketip(int liketip) {
                this.liketip = liketip;
            }

            public int getCommenttip() {
                return commenttip;
            }

            public void setCommenttip(int commenttip) {
                this.commenttip = commenttip;
            }

            public List<CommentItem> getComments() {
                return comments;
            }

            public void setComments(List<CommentItem> comments) {
                this.comments = comments;
            }

            public List<Action<HashMap<String, String>>> getGroups() {
                return groups;
            }

            public void setGroups(List<Action<HashMap<String, String>>> groups) {
                this.groups = groups;
            }

            public String getRepliedid() {
                return repliedid;
            }

            public void setRepliedid(String repliedid) {
                this.repliedid = repliedid;
            }

            public Action<CircleInfo2> getCmtaction() {
                return cmtaction;
            }

            public void setCmtaction(Action<CircleInfo2> cmtaction) {
                this.cmtaction = cmtaction;
            }

            /**
             * Setter for repliedaction; this class defines no matching getter.
             */
            public void setRepliedaction(Action<CircleInfo2> repliedaction) {
                this.repliedaction = repliedaction;
            }

        }
    }
}
