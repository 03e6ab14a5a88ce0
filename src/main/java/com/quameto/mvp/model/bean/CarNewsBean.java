/*
 * Holds one page of car news: the item list and an isLastPage flag kept as the int it arrives as.
 * Each CarInfo carries display text for title, read count and time, an optional picture and an
 * action, all read through getters only.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.Action;

import java.util.List;

public class CarNewsBean {
    private List<CarInfo> carInfoList;
    private int isLastPage;

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    /**
     * 一条汽车资讯: pv 为阅读数文字, time 为发布时间文字, pic 为空时不显示图片.
     */
    public static class CarInfo {
        private String title;
        private String pv;
        private String time;
        private String pic;
        private Action action;

        public String getTitle() {
            return title;
        }

        public String getPv() {
            return pv;
        }

        public String getTime() {
            return time;
        }

        public String getPic() {
            return pic;
        }

        public Action getAction() {
            return action;
        }
    }
}
