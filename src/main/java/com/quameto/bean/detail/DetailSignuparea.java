/*
 * Recent signup block for a detail page: a title above a read-only list of SignupareaInfo records.
 */
package com.quameto.bean.detail;

import java.util.List;

/**
 * 详情页的最近报名区.
 */
public class DetailSignuparea {
    private String title;
    private List<SignupareaInfo> list;

    public String getTitle() {
        return title;
    }

    public List<SignupareaInfo> getList() {
        return list;
    }

    /**
     * 一条报名: 姓名, 班型, 电话和时间.
     */
    public static class SignupareaInfo {
        private String name;
        private String type;
        /**
         * Phone number kept as a plain string; nothing here formats or checks it.
         */
        private String tel;
        /**
         * Time kept as plain text; nothing here parses it.
         */
        private String time;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getTel() {
            return tel;
        }

        public String getTime() {
            return time;
        }
    }
}
