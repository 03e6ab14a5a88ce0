/*
 * Serializable wrapper whose single field holds one page of message results.
 */
package com.quameto.ui.activitys.examgroup.message;

import java.io.Serializable;

public class MessageListData implements Serializable {

    private MessageListPage list;

    public MessageListPage getPage() {
        return list;
    }

}
