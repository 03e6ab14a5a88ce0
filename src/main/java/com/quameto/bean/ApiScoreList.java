/*
 * Builds one exam score record for upload; the outer class only serves as a namespace for
 * ApiScore. ApiScore has setters but no getters, so values go in through setters and come out only
 * through code that reads the fields directly, such as a field-based serializer. An int field that
 * is never set stays 0 and a string field stays null, and both are sent that way.
 */
package com.quameto.bean;

/**
 * 上传的考试成绩.
 */
public class ApiScoreList {

    /**
     * 一条成绩, 按字段名转成 json 上传.
     */
    public static class ApiScore {
        private String userid;
        private String uid;
        private String imei;
        private String mobile;
        /**
         * carType is an int and cartypsaibo is a separate string. Each has its own setter, so
         * setting one never fills the other.
         */
        private int carType;
        private String cartypsaibo;
        private int proid;
        private int cityid;
        private String jxid;
        private int usertype;
        /**
         * kemu, examtype, score and time are stored exactly as given; nothing here checks their
         * range.
         */
        private int kemu;
        private int examtype;
        private int score;
        private int time;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public void setCartypsaibo(String cartypsaibo) {
            this.cartypsaibo = cartypsaibo;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setJxid(String jxid) {
            this.jxid = jxid;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public void setKemu(int kemu) {
            this.kemu = kemu;
        }

        public void setExamtype(int examtype) {
            this.examtype = examtype;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
