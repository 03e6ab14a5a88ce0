/*
 * Models a post detail in two parts: an OtherEntity with no fields, and an InfoEntity that joins
 * the post's base info (a CircleItemInfo), a like area and a comment area reused from
 * CircleCommentInfo. Both the outer class and InfoEntity implement Collectable, and both return
 * the base info's info id from getID, so either object gives the same id for one post.
 * ApiCircleDetailInfo binds this class as its ApiBase payload.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;
import com.quameto.bean.collect.Collectable;

import java.util.List;

public class CircleDetailInfo implements Collectable {

    /**
     * OtherEntity declares nothing, so this field carries no data beyond whether it is null.
     */
    private OtherEntity other;
    private InfoEntity info;

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setOther(OtherEntity other) {
        this.other = other;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public OtherEntity getOther() {
        return other;
    }

    /**
     * Reaches the id through info and then its baseinfoarea. If either is null the call throws
     * NullPointerException, so both must be set before getID is used.
     */
    @Override
    public String getID() {
        return info.getBaseinfoarea().getInfoid();
    }

    /**
     * Static, so it can be created alone. Because it implements Collectable itself, it can be
     * passed wherever a Collectable is expected without the outer wrapper.
     */
    public static class InfoEntity implements Collectable {
        private LikeareaEntity likearea;
        private CircleItemInfo baseinfoarea;
        private CircleCommentInfo.CommentareaEntity commentarea;

        public void setLikearea(LikeareaEntity likearea) {
            this.likearea = likearea;
        }

        public void setBaseinfoarea(CircleItemInfo baseinfoarea) {
            this.baseinfoarea = baseinfoarea;
        }

        public void setCommentarea(CircleCommentInfo.CommentareaEntity commentarea) {
            this.commentarea = commentarea;
        }

        public LikeareaEntity getLikearea() {
            return likearea;
        }

        public CircleItemInfo getBaseinfoarea() {
            return baseinfoarea;
        }

        public CircleCommentInfo.CommentareaEntity getCommentarea() {
            return commentarea;
        }

        /**
         * Like CircleDetailInfo, the collect id is the post's info id.
         */
        @Override
        public String getID() {
            return baseinfoarea.getInfoid();
        }

        /**
         * likecount and likelist are stored independently. Nothing ties likecount to the size of
         * likelist, so the two can differ.
         */
        public static class LikeareaEntity {
            private int likecount;
            private List<Likeitem> likelist;

            public void setLikecount(int likecount) {
                this.likecount = likecount;
            }

            public void setLikelist(List<Likeitem> likelist) {
                this.likelist = likelist;
            }

            public int getLikecount() {
                return likecount;
            }

            public List<Likeitem> getLikelist() {
                return likelist;
            }

            /**
             * One liker: a display name plus an Action typed on CircleInfo2, each with a getter
             * and a setter.
             */
            public static class Likeitem  {
                private String likeuname;
                private Action<CircleInfo2> action;

                public void setLikeuname(String likeuname) {
                    this.likeuname = likeuname;
                }

                public void setAction(Action<CircleInfo2> action) {
                    this.action = action;
                }

                public String getLikeuname() {
                    return likeuname;
                }

                public Action<CircleInfo2> getAction() {
                    return action;
                }


            }
        }
    }

    /**
     * Has no fields or methods, so an OtherEntity holds no data.
     */
    public static class OtherEntity {
    }
}
