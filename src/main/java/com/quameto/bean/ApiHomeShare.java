/*
 * Maps the share response three levels deep: result, then homeshare, then data, which holds text
 * and url. Any level the server omits stays null, so a reader must check each getter's value
 * before going deeper.
 */
package com.quameto.bean;

/**
 * 首页分享的文字和链接.
 */
public class ApiHomeShare extends ApiBase<ApiHomeShare.ResultEntity> {

    public static class ResultEntity {
        private HomeshareEntity homeshare;

        public HomeshareEntity getHomeshare() {
            return homeshare;
        }
    }

    public static class HomeshareEntity {
        private DataEntity data;

        public DataEntity getData() {
            return data;
        }
    }

    public static class DataEntity {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
