/*
 * Groups three entries of the same UpdateEntity type under the keys bbs, head and record, each
 * holding a description and Tips. Each slot is set separately and is null until then, so reading a
 * field through an unset slot throws NullPointerException.
 */
package com.quameto.bean;

public class AdUpdateList$DataEntity {
    private AdUpdateList$DataEntity$UpdateEntity bbs;
    private AdUpdateList$DataEntity$UpdateEntity head;
    private AdUpdateList$DataEntity$UpdateEntity record;

    public AdUpdateList$DataEntity$UpdateEntity getBbs() {
        return bbs;
    }

    public AdUpdateList$DataEntity$UpdateEntity getHead() {
        return head;
    }

    public AdUpdateList$DataEntity$UpdateEntity getRecord() {
        return record;
    }

    public void setBbs(AdUpdateList$DataEntity$UpdateEntity bbs) {
        this.bbs = bbs;
    }

    public void setHead(AdUpdateList$DataEntity$UpdateEntity head) {
        this.head = head;
    }

    public void setRecord(AdUpdateList$DataEntity$UpdateEntity record) {
        this.record = record;
    }

}
