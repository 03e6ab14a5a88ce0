/*
 * Wraps one page of analyses under list. totalcount is the server's full count, while infolist
 * holds only the entries returned, so infolist can be smaller than totalcount. Either value reads
 * as 0 or null if it is missing.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 一道题下学员写的分析, totalcount 为总条数.
 */
public class ExamAnalysisList {
    private ListEntity list;

    public ListEntity getList() {
        return list;
    }

    public static class ListEntity {
        private int totalcount;
        private List<ExamAnalysisInfo> infolist;

        public int getTotalcount() {
            return totalcount;
        }

        public List<ExamAnalysisInfo> getInfolist() {
            return infolist;
        }
    }
}
