/*
 * Innermost level of the AdDownToolList tree: four separately named lists of AdDownloadItem, each
 * with a plain getter and setter. Each list is null until set and is stored and returned by
 * reference, so editing a returned list changes this object's contents.
 */
package com.quameto.bean;

import java.util.List;

public class AdDownToolList$BusyboxEntity$DataEntity {
    private List<AdDownloadItem> first;
    private List<AdDownloadItem> fourth;
    private List<AdDownloadItem> second;
    private List<AdDownloadItem> third;

    public List<AdDownloadItem> getFirst() {
        return first;
    }

    public List<AdDownloadItem> getFourth() {
        return fourth;
    }

    public List<AdDownloadItem> getSecond() {
        return second;
    }

    public List<AdDownloadItem> getThird() {
        return third;
    }

    public void setFirst(List<AdDownloadItem> first) {
        this.first = first;
    }

    public void setFourth(List<AdDownloadItem> fourth) {
        this.fourth = fourth;
    }

    public void setSecond(List<AdDownloadItem> second) {
        this.second = second;
    }

    public void setThird(List<AdDownloadItem> third) {
        this.third = third;
    }

}
