/*
 * Groups a user's card application status and order with the list of people who got a card, score
 * lines and two per-subject values. The outer class and both nested classes implement
 * Serializable, so the whole object graph serializes together. Any nested type added later must
 * also be Serializable, or serialization fails at run time. All fields are read-only.
 */
package com.quameto.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保过卡的申请状态和订单, 以及已获得保过卡的人.
 */
public class BaoGuoRenList implements Serializable {
    private int status;
    private Order order;
    /**
     * A separate number that is not derived from olist, so it can differ from olist.size().
     */
    private int ocount;
    private List<ShenQingRenlist> olist;
    private List<String> scorelist;
    private int kemu1;
    private int kemu4;

    public int getStatus() {
        return status;
    }

    public Order getOrder() {
        return order;
    }

    public int getOcount() {
        return ocount;
    }

    public List<ShenQingRenlist> getOlist() {
        return olist;
    }

    public List<String> getScorelist() {
        return scorelist;
    }

    public int getKemu1() {
        return kemu1;
    }

    public int getKemu4() {
        return kemu4;
    }

    public static class Order implements Serializable {
        private String id;
        private String phone;
        private String zfb;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String addtime;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getZfb() {
            return zfb;
        }

        public String getAddtime() {
            return addtime;
        }
    }

    /**
     * 一个获得保过卡的人, kumu 为科目(1 或 4).
     */
    public static class ShenQingRenlist implements Serializable {
        private String image;
        private String name;
        private String phone;
        /**
         * Spelled kumu here, unlike kemu1 and kemu4 on the outer class; a binding by field name
         * has to use this exact key.
         */
        private int kumu;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getKumu() {
            return kumu;
        }
    }
}
