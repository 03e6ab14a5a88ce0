/*
 * Holds the PK home screen data: win, loss and left counts, plus two nested entities, one for the
 * match action and one for the rlueaction. Every class here implements Serializable and holds only
 * String and int fields apart from the nested entities, so Java serialization covers the whole
 * object tree. Setters store values as given, with no checks.
 */
package com.quameto.bean.jiakaopk;

import java.io.Serializable;

/**
 * Class: 互动PK首页信息
 */
public class PKHome implements Serializable{
    /**
     * leftcount, losecount and wincount are independent ints; none is computed from the others, so
     * they need not add up to any total.
     */
    private int leftcount;
    private int losecount;
    private MatchactionEntity matchaction;
    /**
     * Default Java serialization keys fields by name, and no serialVersionUID is declared, so
     * renaming rlueaction changes both the stored form and the computed version id.
     */
    private RlueactionEntity rlueaction;
    private int wincount;

    public int getLeftcount() {
        return leftcount;
    }

    public int getLosecount() {
        return losecount;
    }

    public MatchactionEntity getMatchaction() {
        return matchaction;
    }

    public RlueactionEntity getRlueaction() {
        return rlueaction;
    }

    public int getWincount() {
        return wincount;
    }

    public void setLeftcount(int leftcount) {
        this.leftcount = leftcount;
    }

    public void setLosecount(int losecount) {
        this.losecount = losecount;
    }

    public void setMatchaction(MatchactionEntity matchaction) {
        this.matchaction = matchaction;
    }

    public void setRlueaction(RlueactionEntity rlueaction) {
        this.rlueaction = rlueaction;
    }

    public void setWincount(int wincount) {
        this.wincount = wincount;
    }

    /**
     * Class: 跳转到匹配问题页
     */
    public static class MatchactionEntity implements Serializable{
        /**
         * This entity and RlueactionEntity share actiontype, pagetype and title; only
         * RlueactionEntity adds url.
         */
        private String actiontype;
        private String pagetype;
        private String title;

        public String getActiontype() {
            return actiontype;
        }

        public String getPagetype() {
            return pagetype;
        }

        public String getTitle() {
            return title;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public void setPagetype(String pagetype) {
            this.pagetype = pagetype;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Class: 说明地址
     */
    public static class RlueactionEntity implements Serializable{
        private String actiontype;
        private String pagetype;
        private String title;
        /**
         * url is stored as any String, null included; no format check is made.
         */
        private String url;

        public String getActiontype() {
            return actiontype;
        }

        public String getPagetype() {
            return pagetype;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public void setPagetype(String pagetype) {
            this.pagetype = pagetype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
