/*
 * One page of car series, either hot sellers or filter results. ClistEntity is Serializable and
 * partly mutable. cid, name, icon and brandName have setters, while level and priceRange stay
 * read-only.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

/**
 * 一页车系(热销或按条件筛选), lastpage 为 1 表示最后一页.
 */
public class HotCarType {
    private List<ClistEntity> clist;
    /**
     * Int flag rather than boolean; a primitive, so it is 0 when never set.
     */
    private int lastpage;

    public List<ClistEntity> getClist() {
        return clist;
    }

    public int getLastpage() {
        return lastpage;
    }

    /**
     * 一个车系: cid 为车系 id, brandName 为所属品牌(由页面填入).
     */
    public static class ClistEntity implements Serializable {
        private String cid;
        private String name;
        private String icon;
        private String level;
        private String priceRange;
        /**
         * Not part of the page data itself; it stays null until setBrandName is called.
         */
        private String brandName;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLevel() {
            return level;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
