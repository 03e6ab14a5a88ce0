/*
 * Narrows the generic adapter to MessageItem rows and returns the backing list reference itself,
 * which the fragments index on item clicks.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;

import java.util.List;

public abstract class MessageItemAdapter extends ItemListAdapter<MessageItem> {

    public MessageItemAdapter(Context context, int layoutResId, List<MessageItem> items) {
        super(context, layoutResId, items);
    }

    public List<MessageItem> getItems() {
        return items;
    }

}
