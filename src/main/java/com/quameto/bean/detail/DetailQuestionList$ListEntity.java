/*
 * Holds one page of QuestionInfo items with pagesize, pageindex and lastpage, plus a final back
 * reference to the owning DetailQuestionList fixed by the constructor; the rest start at Java
 * defaults until set.
 */
package com.quameto.bean.detail;

import java.util.List;

public class DetailQuestionList$ListEntity {
    /**
     * No getter exposes it and toString skips it, which keeps printing from looping back through
     * DetailQuestionList.toString.
     */
    final DetailQuestionList detailQuestionList;

    private int pagesize;
    private int pageindex;
    private boolean lastpage;
    private List<QuestionInfo> questionlist;

    public DetailQuestionList$ListEntity(DetailQuestionList detailQuestionList) {
        this.detailQuestionList = detailQuestionList;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public void setQuestionlist(List<QuestionInfo> questionlist) {
        this.questionlist = questionlist;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    /**
     * Returns the flag as set, never derived from the page numbers.
     */
    public boolean isLastpage() {
        return lastpage;
    }

    public List<QuestionInfo> getQuestionlist() {
        return questionlist;
    }

    @Override
    public String toString() {
        return "ListEntity{" +
                "pagesize=" + pagesize +
                ", questionlist=" + questionlist +
                ", pageindex=" + pageindex +
                ", lastpage=" + lastpage +
                '}';
    }
}
