/*
 * Response envelope whose result holds a title and description, a raw Action for the tap and a
 * Clientlog naming the page and action to record. All are read-only.
 */
package com.quameto.bean;

/**
 * 考试结果页的买车推荐.
 */
public class ResultBuyCar extends ApiBase<ResultBuyCar.BuyCar> {

    public static class BuyCar {
        private String title;
        private String desc;
        private Action action;
        private Clientlog clientlog;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public Action getAction() {
            return action;
        }

        public Clientlog getClientlog() {
            return clientlog;
        }
    }
}
