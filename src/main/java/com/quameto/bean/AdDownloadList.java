/*
 * List of AdDownloadItem entries with a long version and a drivernecessarilycode string, held
 * under the discover and drivernecessarily keys of AdDownloadListParent.
 */
package com.quameto.bean;

import java.util.List;

public class AdDownloadList {
    private List<AdDownloadItem> data;
    private long version;
    private String drivernecessarilycode;

    public List<AdDownloadItem> getData() {
        return data;
    }

    public String getDrivernecessarilycode() {
        return drivernecessarilycode;
    }

    public long getVersion() {
        return version;
    }

    public void setData(List<AdDownloadItem> data) {
        this.data = data;
    }

    public void setDrivernecessarilycode(String drivernecessarilycode) {
        this.drivernecessarilycode = drivernecessarilycode;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Only version and data are printed, and drivernecessarilycode is left out. data prints
     * through the list's own toString, which for standard lists reaches each item's summary.
     */
    @Override
    public String toString() {
        return "AdDownloadList{" +
                "version=" + version +
                ", data=" + data +
                '}';
    }
}
