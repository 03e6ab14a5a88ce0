/*
 * Binds user message rows in two layouts: an item with non-empty content is a reply row, otherwise
 * a support row. getItemViewType decides the kind from the content, getLayoutResId maps that kind
 * to a layout, and convert fills title, time, avatar image and, for replies only, the content
 * text. Each bind attaches a fresh avatar listener for the current item.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

import java.util.List;

public class UserMessageAdapter extends MessageItemAdapter {

    public UserMessageAdapter(Context context, int layoutResId, List<MessageItem> items) {
        super(context, layoutResId, items);

    }

    @Override
    public int getLayoutResId(int position) {
        int resId = -1;
        // getItemViewType only returns REPLY or SUPPORT, so one of the two layouts is always
        // chosen and the -1 start value is never returned.
        int type = getItemViewType(position);
        if (type == MessageViewType.REPLY.ordinal()) {
            resId = R.layout.list_message_user_reply;
        } else if (type == MessageViewType.SUPPORT.ordinal()) {
            resId = R.layout.list_message_user_support;
        }
        return resId;
    }

    @Override
    public void convert(com.quameto.ui.activitys.examgroup.message.ViewHolder holder, MessageItem item, int position) {
        String content = item.getContent();
        String title = item.getTitle();
        String time = item.getMsgTime();
        SimpleDraweeView iv_msg_icon = holder.findView(R.id.iv_msg_icon);
        iv_msg_icon.setOnClickListener(new AvatarClickListener(this, item));
        TextView tv_msg_body = holder.findView(R.id.tv_msg_body);

        TextView tv_msg_date = holder.findView(R.id.tv_msg_date);

        // The holder keeps the view type it was built with; reporting two view types makes
        // ListView hand back only rows of the matching type for reuse.
        if(MessageViewType.REPLY.ordinal() == holder.getViewType()){
            TextView tv_msg_body_filter = holder.findView(R.id.tv_msg_body_filter);
            tv_msg_body_filter.setText(content);
        }       

        tv_msg_body.setText(title);
        tv_msg_date.setText(time);
        String face = item.getFace();
        iv_msg_icon.setImageURI(Uri.parse(face));
    }

    @Override
    public int getItemViewType(int position) {
        int type = MessageViewType.SUPPORT.ordinal();
        String content = getItems().get(position).getContent();
        // Null and empty content both count as support, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(content)) {
            type = MessageViewType.REPLY.ordinal();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return MessageViewType.values().length;
    }

}
