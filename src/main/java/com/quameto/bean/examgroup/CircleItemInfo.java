/*
 * A community post record. It is Serializable, and so are its nested image and ad types. Most
 * fields are read-only. Those with setters are the vip flag, content, like count, praised state,
 * comment count and list, detail action and topic, so these can be changed on the object in place.
 * The like and comment counts stay raw ints and are turned into display text only when requested,
 * through the shared tip helper.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 社区的一个帖子. liketip/commenttip 为赞数和评论数, getLiketip2/getCommenttip2 为显示用的文字;
 * praised, isessential, isclosed, istoped, isdeleted 为 1 表示是. adprops 不为空时是广告帖.
 */
public class CircleItemInfo implements Serializable {
    private String infoid;
    private String userid;
    private String nickname;
    private String face;
    private boolean isvip;
    /**
     * Public and read directly; unlike isvip it has no accessor.
     */
    public boolean isexpert;
    private int usertype;
    private String postdate;
    private String createtime;
    private String content;
    private List<ImageurlEntity> imageurl;
    private String gifheadurl;
    private String gifurl;
    private String coverimg;
    private String weblinkurl;
    private String group;
    /**
     * Public list of group actions, each with a string-to-string map payload. It is separate from
     * the single group string, which only has a getter.
     */
    public List<Action<HashMap<String, String>>> groups;
    /**
     * Raw like count; getLiketip2 turns it into display text on each call.
     */
    private int liketip;
    private int praised;
    private int commenttip;
    private List<CommentItem> commentlist;
    private int isessential;
    private int isclosed;
    private int istoped;
    private int isdeleted;
    private int flowers;
    private int ranknum;
    /**
     * All three post actions carry a CircleInfo2 payload; only detailaction can be replaced
     * through a setter.
     */
    private Action<CircleInfo2> groupaction;
    private Action<CircleInfo2> detailaction;
    private Action<CircleInfo2> useraction;
    private AdpropsEntity adprops;
    /**
     * Only a setter exists, so the topic can be written but is not read back through this class.
     */
    private TopicInfo.Topic topic;

    public String getInfoid() {
        return infoid;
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

    public boolean isvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public int getUsertype() {
        return usertype;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageurlEntity> getImageurl() {
        return imageurl;
    }

    public String getGifheadurl() {
        return gifheadurl;
    }

    public String getGifurl() {
        return gifurl;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getWeblinkurl() {
        return weblinkurl;
    }

    public String getGroup() {
        return group;
    }

    public int getLiketip() {
        return liketip;
    }

    public void setLiketip(int liketip) {
        this.liketip = liketip;
    }

    /**
     * Example: liketip 0 gives an empty string, 120 gives "120", and 10000 gives "9999+".
     */
    public String getLiketip2() {
        return tip(liketip);
    }

    /**
     * 显示用的数目: 0 及以下为空, 过万为 9999+.
     */
    private static String tip(int count) {
        // The count <= 0 test runs first, so negative counts also give an empty string. Only
        // values above 9999 are capped, so 9999 itself still prints as "9999".
        return count <= 0 ? "" : count > 9999 ? "9999+" : String.valueOf(count);
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getCommenttip() {
        return commenttip;
    }

    public void setCommenttip(int commenttip) {
        this.commenttip = commenttip;
    }

    /**
     * Same tip rule as the like count; for example, commenttip 10001 gives "9999+".
     */
    public String getCommenttip2() {
        return tip(commenttip);
    }

    public List<CommentItem> getCommentlist() {
        return commentlist;
    }

    /**
     * Stores the given list reference as is, with no copy, so later changes to that list show up
     * here.
     */
    public void setCommentlist(List<CommentItem> commentlist) {
        this.commentlist = commentlist;
    }

    public int getIsessential() {
        return isessential;
    }

    public int getIsclosed() {
        return isclosed;
    }

    public int getIstoped() {
        return istoped;
    }

    public int getIsdeleted() {
        return isdeleted;
    }

    public int getFlowers() {
        return flowers;
    }

    public int getRanknum() {
        return ranknum;
    }

    public Action<CircleInfo2> getGroupaction() {
        return groupaction;
    }

    public Action<CircleInfo2> getDetailaction() {
        return detailaction;
    }

    public void setDetailaction(Action<CircleInfo2> detailaction) {
        this.detailaction = detailaction;
    }

    public Action<CircleInfo2> getUseraction() {
        return useraction;
    }

    public AdpropsEntity getAdprops() {
        return adprops;
    }

    public void setTopic(TopicInfo.Topic topic) {
        this.topic = topic;
    }

    /**
     * Image entry that holds only the url.
     */
    public static class ImageurlEntity implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * 广告帖的内容: noticeurls 在展示时请求, clickurls 在点击时请求, report 记下是否已上报展示.
     */
    public static class AdpropsEntity implements Serializable {
        private String type;
        private String title;
        private String content;
        private String postdate;
        private String iconurl;
        private String imageurl;
        /**
         * Both url arrays are returned as the stored references and are null when never set.
         */
        private String[] noticeurls;
        private String[] clickurls;
        /**
         * The ad's own detail action, kept apart from the post's detailaction above.
         */
        private Action<CircleInfo2> detailaction;
        /**
         * The only field in the ad block with a setter; it stays false until setReport(true) is
         * called.
         */
        private boolean report;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPostdate() {
            return postdate;
        }

        public String getIconurl() {
            return iconurl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String[] getNoticeurls() {
            return noticeurls;
        }

        public String[] getClickurls() {
            return clickurls;
        }

        public Action<CircleInfo2> getDetailaction() {
            return detailaction;
        }

        public boolean isReport() {
            return report;
        }

        public void setReport(boolean report) {
            this.report = report;
        }
    }
}
