/*
 * Middle level of the AdDownToolList tree, pairing a busyboxcode string with the data object that
 * holds the four AdDownloadItem lists; both are null until set.
 */
package com.quameto.bean;

public class AdDownToolList$BusyboxEntity {
    private String busyboxcode;
    private AdDownToolList$BusyboxEntity$DataEntity data;

    public String getBusyboxcode() {
        return busyboxcode;
    }

    public AdDownToolList$BusyboxEntity$DataEntity getData() {
        return data;
    }

    public void setBusyboxcode(String busyboxcode) {
        this.busyboxcode = busyboxcode;
    }

    public void setData(AdDownToolList$BusyboxEntity$DataEntity data) {
        this.data = data;
    }

}
