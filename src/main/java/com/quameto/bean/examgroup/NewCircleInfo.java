/*
 * Carries one page of a driving-test circle feed: circle header data, activities, a goddess
 * summary, pinned and content posts, the caller's user info, paging values and several counts. It
 * is a mutable holder with no logic; setters keep references as given and getters return the same
 * objects, so changing a returned list changes the list inside the holder. The three nested static
 * classes implement Serializable, but the outer class does not. Fields never assigned read back as
 * null, 0 or false.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

/**
 * Class: 最新驾考圈数据
 */
public class NewCircleInfo {

    /**
     * Nothing links activityopen to activities, so activityopen can be true while the list is null
     * or empty, and the reverse.
     */
    private String activitytitle;
    private boolean activityopen;
    /**
     * activities and topedarticles both use ActivitiesEntity, which holds only a title and a click
     * Action.
     */
    private List<ActivitiesEntity> activities;
    /**
     * 基本的圈子信息
     */
    private CircleGroupInfo.GroupInfo cateinfo;
    /**
     * 是否是女神
     */
    private boolean isgoddess;
    /**
     * girlnum and nowgirlnum are separate ints; neither is computed from the size of the girls
     * list.
     */
    private int girlnum;
    /**
     * 女神人数说明以及点击
     */
    private GoddessEntity goddess;
    /**
     * 置顶贴
     */
    private List<ActivitiesEntity> topedarticles;
    /**
     * 是否是最后一页
     */
    private boolean lastpage;
    /**
     * 当前页面索引
     */
    private int pageindex;
    /**
     * 每页的数据
     */
    private int pagesize;

    /**
     * Both UserinfoEntity and GoddessEntity have a flowers count; the two are separate values in
     * separate objects.
     */
    private UserinfoEntity userinfo;
    /**
     * 内容帖
     */
    private List<CircleItemInfo> articles;
    /**
     * girls, articles and daylyask share the CircleItemInfo element type.
     */
    private List<CircleItemInfo> girls;
    /**
     * The getter is isnowdate() and the setter setIsnowdate, so the two names differ in more than
     * their prefix.
     */
    private boolean isnowdate;
    /**
     * status, backimg, backcontent, nowgirlnum, totalinfocount, totalusercount, daylyask and topic
     * have getters but no setter in this class, so none of the setters below can fill them.
     */
    private int status;
    private String backimg;
    private String backcontent;
    private int nowgirlnum;
    private int totalinfocount;
    private int totalusercount;
    private List<CircleItemInfo> daylyask;
    /**
     * topic uses the nested Topic type from TopicInfo rather than a type declared here.
     */
    private TopicInfo.Topic topic;

    public List<ActivitiesEntity> getActivities() {
        return activities;
    }

    public String getActivitytitle() {
        return activitytitle;
    }

    public List<CircleItemInfo> getArticles() {
        return articles;
    }

    public CircleGroupInfo.GroupInfo getCateinfo() {
        return cateinfo;
    }

    public int getGirlnum() {
        return girlnum;
    }

    public List<CircleItemInfo> getGirls() {
        return girls;
    }

    public GoddessEntity getGoddess() {
        return goddess;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ActivitiesEntity> getTopedarticles() {
        return topedarticles;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public boolean isActivityopen() {
        return activityopen;
    }

    public boolean isLastpage() {
        return lastpage;
    }

    /**
     * The getter name matches the field, isgoddess(), while the setter is setIsgoddess; nested
     * classes instead use the doubled form isIsopen() and isIsvip().
     */
    public boolean isgoddess() {
        return isgoddess;
    }

    public boolean isnowdate() {
        return isnowdate;
    }

    public int getStatus() {
        return status;
    }

    public String getBackimg() {
        return backimg;
    }

    public String getBackcontent() {
        return backcontent;
    }

    public int getNowgirlnum() {
        return nowgirlnum;
    }

    public int getTotalinfocount() {
        return totalinfocount;
    }

    public int getTotalusercount() {
        return totalusercount;
    }

    public List<CircleItemInfo> getDaylyask() {
        return daylyask;
    }

    public TopicInfo.Topic getTopic() {
        return topic;
    }

    public void setActivities(List<ActivitiesEntity> activities) {
        this.activities = activities;
    }

    public void setActivityopen(boolean activityopen) {
        this.activityopen = activityopen;
    }

    public void setActivitytitle(String activitytitle) {
        this.activitytitle = activitytitle;
    }

    public void setArticles(List<CircleItemInfo> articles) {
        this.articles = articles;
    }

    public void setCateinfo(CircleGroupInfo.GroupInfo cateinfo) {
        this.cateinfo = cateinfo;
    }

    public void setGirlnum(int girlnum) {
        this.girlnum = girlnum;
    }

    public void setGirls(List<CircleItemInfo> girls) {
        this.girls = girls;
    }

    public void setGoddess(GoddessEntity goddess) {
        this.goddess = goddess;
    }

    public void setIsgoddess(boolean isgoddess) {
        this.isgoddess = isgoddess;
    }

    public void setIsnowdate(boolean isnowdate) {
        this.isnowdate = isnowdate;
    }

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTopedarticles(List<ActivitiesEntity> topedarticles) {
        this.topedarticles = topedarticles;
    }

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Because this class implements Serializable, Java serialization also writes clickaction, and
     * a NotSerializableException is thrown if the Action object it refers to is not serializable.
     */
    public static class ActivitiesEntity implements Serializable {
        private String title;
        private Action<CircleInfo2> clickaction;

        public Action<CircleInfo2> getClickaction() {
            return clickaction;
        }

        public String getTitle() {
            return title;
        }

        public void setClickaction(Action<CircleInfo2> clickaction) {
            this.clickaction = clickaction;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Class: 女神的说明
     */
    public static class GoddessEntity implements Serializable {

        /**
         * isopen, icons, clickaction, adorers and flowers are independent; none is derived from
         * another, and an empty icons list is kept as given.
         */
        private boolean isopen;
        private List<String> icons;
        private Action<CircleInfo2> clickaction;
        /**
         * adorers and flowers are plain ints with no range check, so negative values are stored
         * unchanged.
         */
        private int adorers;
        private int flowers;

        public int getAdorers() {
            return adorers;
        }

        public Action<CircleInfo2> getClickaction() {
            return clickaction;
        }

        public int getFlowers() {
            return flowers;
        }

        public List<String> getIcons() {
            return icons;
        }

        /**
         * The bean rule of "is" plus the capitalised field name gives the doubled isIsopen for a
         * field already named isopen.
         */
        public boolean isIsopen() {
            return isopen;
        }

        public void setAdorers(int adorers) {
            this.adorers = adorers;
        }

        public void setClickaction(Action<CircleInfo2> clickaction) {
            this.clickaction = clickaction;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }
    }

    /**
     * Class: 用户某些信息
     */
    public static class UserinfoEntity implements Serializable {

        /**
         * city and jiaxiao hold Action values typed with CircleInfo2, not text, while nickname and
         * face are strings.
         */
        private Action<CircleInfo2> city;
        private int coins;
        private String face;
        private int flowers;
        private boolean isvip;
        private Action<CircleInfo2> jiaxiao;
        private String nickname;

        public Action<CircleInfo2> getCity() {
            return city;
        }

        public int getCoins() {
            return coins;
        }

        public String getFace() {
            return face;
        }

        public int getFlowers() {
            return flowers;
        }

        public Action<CircleInfo2> getJiaxiao() {
            return jiaxiao;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Same doubled prefix as isIsopen, produced from the field name isvip.
         */
        public boolean isIsvip() {
            return isvip;
        }

        public void setCity(Action<CircleInfo2> city) {
            this.city = city;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public void setJiaxiao(Action<CircleInfo2> jiaxiao) {
            this.jiaxiao = jiaxiao;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

}
