/*
 * Reply for the welfare sign-in gift list: the result holds the gift list and a notice string, and
 * GoodsListEntity exposes its fields only through getters, with no setters.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

import java.util.List;

/**
 * 福利页的签到礼品列表.
 */
public class ApiGiftList extends ApiBase<ApiGiftList.Gift> {

    /**
     * Nothing in this class sets these fields, so they hold only what the parser fills in and stay
     * null otherwise.
     */
    public static class Gift {
        private List<GoodsListEntity> goodsList;
        /**
         * 签到区滚动的公告
         */
        private String notice;

        public List<GoodsListEntity> getGoodsList() {
            return goodsList;
        }

        public String getNotice() {
            return notice;
        }
    }

    /**
     * 一个礼品. type: 1 实物, 2 VIP, 3 金币, 4 话费, 5 其他; fragcount/fragtotalcount 为已有和所需的碎片数
     * (字符串); shadowed 为 true 时不可领; count 为金币或话费的数目文字.
     */
    public static class GoodsListEntity {
        private long id;
        private int type;
        private String name;
        private String pic;
        private String count;
        private String desc;
        /**
         * Both fragment counts are strings, so they must be parsed before any arithmetic or
         * comparison, e.g. fragcount "3" against fragtotalcount "5".
         */
        private String fragcount;
        private String fragtotalcount;
        private boolean acquired;
        private boolean shadowed;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getFragcount() {
            return fragcount;
        }

        public String getFragtotalcount() {
            return fragtotalcount;
        }

        public boolean isAcquired() {
            return acquired;
        }

        public boolean isShadowed() {
            return shadowed;
        }
    }
}
