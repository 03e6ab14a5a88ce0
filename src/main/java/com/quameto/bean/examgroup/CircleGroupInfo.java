/*
 * Holds a list of GroupInfo entries. Each entry describes one category with a name, an icon
 * string, total user and info counts, an int category type and id, and two background strings.
 * ApiCircleGroupInfo binds this class as its ApiBase payload, and no field is checked or derived.
 */
package com.quameto.bean.examgroup;

import java.util.List;

public class CircleGroupInfo {

    /**
     * Stored and returned by reference; it is null until setGroups is called.
     */
    private List<GroupInfo> groups;

    public List<GroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    /**
     * One category entry. It is static, so it can be created without an enclosing CircleGroupInfo.
     */
    public static class GroupInfo {

        private String catename;
        private String icon;
        private int totalusercount;
        private int totalinfocount;
        private int catetype;
        /**
         * cateid is an int, while other ids in this package, such as CommentItem.id, are Strings.
         */
        private int cateid;
        /**
         * backimg and backcontent have getters but no setters in this class, so code here can only
         * read them, and both start as null.
         */
        private String backimg;
        private String backcontent;

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTotalusercount(int totalusercount) {
            this.totalusercount = totalusercount;
        }

        public void setTotalinfocount(int totalinfocount) {
            this.totalinfocount = totalinfocount;
        }

        public void setCatetype(int catetype) {
            this.catetype = catetype;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public String getCatename() {
            return catename;
        }

        public String getIcon() {
            return icon;
        }

        public int getTotalusercount() {
            return totalusercount;
        }

        public int getTotalinfocount() {
            return totalinfocount;
        }

        public int getCatetype() {
            return catetype;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getBackcontent() {
            return backcontent;
        }

        public int getCateid() {
            return cateid;
        }
    }
}
