/*
 * Root of the tree: holds one busybox entity, and getBusybox().getData() reaches the item lists.
 */
package com.quameto.bean;

public class AdDownToolList {

    private AdDownToolList$BusyboxEntity busybox;

    public AdDownToolList$BusyboxEntity getBusybox() {
        return busybox;
    }

    public void setBusybox(AdDownToolList$BusyboxEntity busybox) {
        this.busybox = busybox;
    }

}
