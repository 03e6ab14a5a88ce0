/*
 * Wraps a list of circle records. Each record holds a numeric category id, label text, two icon
 * strings, an Action and two totals. RecordInfoList only stores and returns the list reference,
 * and neither class implements Serializable.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.util.List;

public class RecordInfoList {

    /**
     * A null list stays null; getList does not replace it with an empty list, so callers must
     * handle both null and empty.
     */
    private List<RecordInfo> list;

    public List<RecordInfo> getList() {
        return list;
    }

    public void setList(List<RecordInfo> list) {
        this.list = list;
    }

    public static class RecordInfo {


        /**
         * cateid is an int here, so a record whose id was never set reads 0; GroupItemInfo keeps
         * its cateid as a String.
         */
        private int cateid;
        private String text;
        private String normalicon;
        private String hightedicon;
        private Action<CircleInfo2>action;
        /**
         * totalinfocount and totalusercount share their names with counts on NewCircleInfo but are
         * stored separately for each record.
         */
        private int totalinfocount;
        private int totalusercount;

        public Action<CircleInfo2> getAction() {
            return action;
        }

        public int getCateid() {
            return cateid;
        }

        public String getHightedicon() {
            return hightedicon;
        }

        public String getNormalicon() {
            return normalicon;
        }

        public String getText() {
            return text;
        }

        public int getTotalinfocount() {
            return totalinfocount;
        }

        public int getTotalusercount() {
            return totalusercount;
        }

        public void setAction(Action<CircleInfo2> action) {
            this.action = action;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public void setHightedicon(String hightedicon) {
            this.hightedicon = hightedicon;
        }

        public void setNormalicon(String normalicon) {
            this.normalicon = normalicon;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTotalinfocount(int totalinfocount) {
            this.totalinfocount = totalinfocount;
        }

        public void setTotalusercount(int totalusercount) {
            this.totalusercount = totalusercount;
        }

    }

}
