/*
 * Nests the car page type one level down, under data. carpagetype is kept as a string, not a
 * number, and is read-only.
 */
package com.quameto.bean;

/**
 * 购车页的入口: carpagetype 为 "1" 时打开自有的选车页.
 */
public class ApiEvaluate$ResultEntity$GoucheEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String carpagetype;

        public String getCarpagetype() {
            return carpagetype;
        }
    }
}
