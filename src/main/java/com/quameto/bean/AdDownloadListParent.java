/*
 * Top-level holder for three sections: two AdDownloadList sections, discover and
 * drivernecessarily, and one AdUpdateList section, discoverv1. Each section is null until set.
 */
package com.quameto.bean;

public class AdDownloadListParent {
    private AdDownloadList discover;
    private AdUpdateList discoverv1;
    private AdDownloadList drivernecessarily;

    public AdDownloadList getDiscover() {
        return discover;
    }

    public AdUpdateList getDiscoverv1() {
        return discoverv1;
    }

    public AdDownloadList getDrivernecessarily() {
        return drivernecessarily;
    }

    public void setDiscover(AdDownloadList discover) {
        this.discover = discover;
    }

    public void setDiscoverv1(AdUpdateList discoverv1) {
        this.discoverv1 = discoverv1;
    }

    public void setDrivernecessarily(AdDownloadList drivernecessarily) {
        this.drivernecessarily = drivernecessarily;
    }

    /**
     * Only discover is printed, so the other two sections never show up in the output.
     */
    @Override
    public String toString() {
        return "AdDownloadListParent{" +
                "discover=" + discover +
                '}';
    }
}
