package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;

/**
 * Loads a page of the message box; replies are parsed as MessageListResponse. One instance, on
 * the application context.
 */
public class MessageListModel extends BaseNetworkModel<MessageListData, MessageListRequest> {
    private static MessageListModel instance;

    private MessageListModel(Context context) {
        super(context);
    }

    public static MessageListModel getInstance(Context context) {
        if (instance == null) {
            // The application context avoids holding an activity; the first caller fixes the
            // instance for the life of the process.
            instance = new MessageListModel(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected Class getModelClass() {
        return MessageListResponse.class;
    }
}
