/*
 * Read-only list of exam dates, one entry per subject, each holding a date string.
 */
package com.quameto.bean.chatroom;

import java.util.List;

/**
 * 各科目(按科目一到四排列)最近的考试日期.
 */
public class SprintDate {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String exam_date;

        public String getExam_date() {
            return exam_date;
        }
    }
}
