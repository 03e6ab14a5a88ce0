/*
 * Holds one page of comments: paging state in pagesize, pageindex and lastpage, double ratings, a
 * cancomment flag, a text commentcount and the DetailCommentinfo list. The constructor fixes a
 * back reference to the owning DetailCommentList; every other field starts at its Java default (0,
 * 0.0, false or null) until set.
 */
package com.quameto.bean.detail;

import java.util.List;

public class DetailCommentList$ListEntity {
    /**
     * No getter exposes it and toString skips it.
     */
    final DetailCommentList detailCommentList;
    private boolean lastpage;
    private double score;
    private double teach;
    private double service;
    private boolean cancomment;
    private int pagesize;
    private int pageindex;
    private double pay;
    private double field;
    /**
     * Kept as text, so it must be parsed before any arithmetic.
     */
    private String commentcount;
    private List<DetailCommentinfo> commentlist;

    public DetailCommentList$ListEntity(DetailCommentList detailCommentList) {
        this.detailCommentList = detailCommentList;
    }

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTeach(double teach) {
        this.teach = teach;
    }

    public void setService(double service) {
        this.service = service;
    }

    public void setCancomment(boolean cancomment) {
        this.cancomment = cancomment;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public void setField(double field) {
        this.field = field;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setCommentlist(List<DetailCommentinfo> commentlist) {
        this.commentlist = commentlist;
    }

    /**
     * Returns the flag as set; nothing here derives it from pageindex and pagesize.
     */
    public boolean isLastpage() {
        return lastpage;
    }

    public double getScore() {
        return score;
    }

    public double getTeach() {
        return teach;
    }

    public double getService() {
        return service;
    }

    public boolean isCancomment() {
        return cancomment;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public double getPay() {
        return pay;
    }

    public double getField() {
        return field;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public List<DetailCommentinfo> getCommentlist() {
        return commentlist;
    }

    @Override
    public String toString() {
        // Leaves out detailCommentList, since printing it would call DetailCommentList.toString,
        // which prints this entity again and would recurse without end.
        return "ListEntity{" +
                "field=" + field +
                ", pagesize=" + pagesize +
                ", commentcount='" + commentcount + '\'' +
                ", commentlist=" + commentlist +
                ", pageindex=" + pageindex +
                ", service=" + service +
                ", score=" + score +
                ", pay=" + pay +
                ", lastpage=" + lastpage +
                ", teach=" + teach +
                ", cancomment=" + cancomment +
                '}';
    }
}
