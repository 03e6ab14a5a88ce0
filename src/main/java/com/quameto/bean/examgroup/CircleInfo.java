/*
 * Holds one page of circle posts together with a category list. The list field is a CircleInfoList
 * that carries CircleItemInfo posts, the paging state, totals for info and users, a backup URL and
 * a profile part made of face, nickname and VIP flag. The cate field is a List of GroupItemInfo.
 * toString at both levels gives a compact debug view, and ApiCircleInfo binds this class as its
 * ApiBase payload.
 */
package com.quameto.bean.examgroup;

import java.util.List;

/**
 * JsonBean
 */
public class CircleInfo {

    /**
     * Page content and paging state. The field is null until setList is called.
     */
    private CircleInfoList list;

    /**
     * Category entries, kept by reference, separate from the posts in list.
     */
    private List<GroupItemInfo> cate;

    public List<GroupItemInfo> getCate() {
        return cate;
    }

    public void setCate(List<GroupItemInfo> cate) {
        this.cate = cate;
    }

    public CircleInfoList getList() {
        return list;
    }

    public void setList(CircleInfoList list) {
        this.list = list;
    }

    /**
     * Concatenates the nested CircleInfoList, which calls its toString, so a null list prints as
     * list=null instead of throwing.
     */
    @Override
    public String toString() {
        return "CircleInfo{" +
                "list=" + list +
                ", cate=" + cate +
                '}';
    }

    /**
     * Inner class, not static, so each instance is tied to an enclosing CircleInfo and has to be
     * created as circleInfo.new CircleInfoList().
     */
    public class CircleInfoList {

        /**
         * Posts for this page, null until setInfolist is called and kept by reference.
         */
        private List<CircleItemInfo> infolist;
        private int pageindex;
        /**
         * Set only through setLastpage; nothing here derives it from pageindex, pagesize or
         * totalinfocount.
         */
        private boolean lastpage;
        private int totalinfocount;
        private int totalusercount;
        private String backupurl;
        private String face;
        private String nickname;
        private boolean isvip;
        private int pagesize;

        public void setInfolist(List<CircleItemInfo> infolist) {
            this.infolist = infolist;
        }

        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }

        public void setLastpage(boolean lastpage) {
            this.lastpage = lastpage;
        }

        public void setTotalinfocount(int totalinfocount) {
            this.totalinfocount = totalinfocount;
        }

        public void setTotalusercount(int totalusercount) {
            this.totalusercount = totalusercount;
        }

        public void setBackupurl(String backupurl) {
            this.backupurl = backupurl;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public List<CircleItemInfo> getInfolist() {
            return infolist;
        }

        public int getPageindex() {
            return pageindex;
        }

        public boolean isLastpage() {
            return lastpage;
        }

        public int getTotalinfocount() {
            return totalinfocount;
        }

        public int getTotalusercount() {
            return totalusercount;
        }

        public String getBackupurl() {
            return backupurl;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isvip() {
            return isvip;
        }

        public int getPagesize() {
            return pagesize;
        }

        /**
         * Prints only infolist, pageindex, lastpage and pagesize. The totals, backupurl and
         * profile fields are left out, so two lists that differ only in those fields print the
         * same.
         */
        @Override
        public String toString() {
            return "CircleInfoList{" +
                    "inofolist=" + infolist +
                    ", pageindex=" + pageindex +
                    ", lastpage=" + lastpage +
                    ", pagesize=" + pagesize +
                    '}';
        }
    }
}
