/*
 * One serializable page of message results, exposing its items, its page index and a flag marking
 * the last page.
 */
package com.quameto.ui.activitys.examgroup.message;

import java.io.Serializable;
import java.util.List;

public class MessageListPage implements Serializable {

    private int pageindex;
    private int pagesize;
    private boolean lastpage;

    private List<MessageItem> infolist;

    public List<MessageItem> getItems() {
        return infolist;
    }

    public int getPageIndex() {
        return pageindex;
    }

    public boolean isLastPage() {
        return lastpage;
    }

}
