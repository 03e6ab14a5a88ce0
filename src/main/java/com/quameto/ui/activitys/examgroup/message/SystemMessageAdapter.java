/*
 * Fills system message rows: the title goes into the body text, the time into the date text, and
 * the content, when present, into a secondary text view.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.kmer.R;

import java.util.List;

public class SystemMessageAdapter extends MessageItemAdapter {

    public SystemMessageAdapter(Context context, int layoutResId, List<MessageItem> items) {
        super(context, layoutResId, items);
    }

    @Override
    public void convert(com.quameto.ui.activitys.examgroup.message.ViewHolder holder, MessageItem item, int position) {
        String content = item.getContent();
        String title = item.getTitle();
        String time = item.getMsgTime();

        // Views are looked up through the holder's cache, so repeated binds of a reused row skip
        // findViewById.
        TextView tv_msg_body = holder.findView(R.id.tv_msg_body);

        TextView tv_msg_body_filter = holder.findView(R.id.tv_msg_body_filter);

        TextView tv_msg_date = holder.findView(R.id.tv_msg_date);

        tv_msg_body.setText(title);
        tv_msg_date.setText(time);
        // With no content the filter view is hidden in the row container; an empty string still
        // counts as content.
        if (content == null) {
            LinearLayout msg_item_container = (LinearLayout) holder.getRootView().findViewById(R.id.msg_item_container);
            tv_msg_body_filter.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because rows are reused; a row hidden for a
            // null-content item must be shown again when it binds an item with content.
            tv_msg_body_filter.setVisibility(View.VISIBLE);
            tv_msg_body_filter.setText(content);
        }
    }

}
