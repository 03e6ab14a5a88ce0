/*
 * Holds the rating dialog settings one level down, under data: a display chance and the dialog's
 * subtitle, cancel text and confirm text, all read-only.
 */
package com.quameto.bean;

/**
 * 首页评价对话框: percent 为显示的概率(百分数), 其余为对话框上的文字.
 */
public class ApiEvaluate$ResultEntity$NewdiscussEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * A whole-number percent, not a 0 to 1 fraction. A value of 25 stands for a 25 percent
         * chance; 0 stays if the key is missing.
         */
        private int percent;
        private String subtitle;
        private String canceltxt;
        private String gotxt;

        public int getPercent() {
            return percent;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCanceltxt() {
            return canceltxt;
        }

        public String getGotxt() {
            return gotxt;
        }
    }
}
