/*
 * Holds one page of experts along with paging and count data. The paging fields and expertstatus
 * have setters, so a caller can write its own values back into the object. experts and the two
 * expert counts are read-only. experts stays null if the response omits it, so check it before
 * iterating.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 学车达人列表的一页. expertstatus 为当前用户申请达人的状态.
 */
public class DarenData {
    private List<DarenItemInfo> experts;
    /**
     * Defaults to false, so a response that omits it reads as though more pages follow.
     */
    private boolean lastpage;
    private int pageindex;
    private int dislocation;
    private int dispageindex;
    private int expertstatus;
    /**
     * localexpertnum and allexpertnum are separate counts; neither is derived from experts.size().
     */
    private int localexpertnum;
    private int allexpertnum;

    public List<DarenItemInfo> getExperts() {
        return experts;
    }

    public boolean isLastpage() {
        return lastpage;
    }

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getDislocation() {
        return dislocation;
    }

    public void setDislocation(int dislocation) {
        this.dislocation = dislocation;
    }

    public int getDispageindex() {
        return dispageindex;
    }

    public void setDispageindex(int dispageindex) {
        this.dispageindex = dispageindex;
    }

    public int getExpertstatus() {
        return expertstatus;
    }

    public void setExpertstatus(int expertstatus) {
        this.expertstatus = expertstatus;
    }

    public int getLocalexpertnum() {
        return localexpertnum;
    }

    public int getAllexpertnum() {
        return allexpertnum;
    }
}
