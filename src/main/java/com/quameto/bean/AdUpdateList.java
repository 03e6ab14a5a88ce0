/*
 * Root of the update tree, used as AdDownloadListParent's discoverv1 section: a discoverv1code
 * string plus the data object holding the bbs, head and record entries.
 */
package com.quameto.bean;

public class AdUpdateList {

    private AdUpdateList$DataEntity data;
    private String discoverv1code;
    public AdUpdateList$DataEntity getData() {
        return data;
    }

    public String getDiscoverv1code() {
        return discoverv1code;
    }

    public void setData(AdUpdateList$DataEntity data) {
        this.data = data;
    }

    public void setDiscoverv1code(String discoverv1code) {
        this.discoverv1code = discoverv1code;
    }

}
