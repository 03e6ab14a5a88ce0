/*
 * Paging fields shared by list results: the last-page flag, the page index and the page size, all
 * read-only.
 */
package com.quameto.bean.school;

/**
 * 分页列表的公共部分.
 */
public class BaseSchlPageList {
    private boolean lastpage;
    private int pageindex;
    private int pagesize;

    public boolean isLastpage() {
        return lastpage;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }
}
