/*
 * List adapter for users already chatted with: avatar, nickname and, for usertype 1, a coach badge
 * after the name. It uses the same row layout as CityAdapter, and each bind resets every field of
 * a recycled row.
 */
package com.quameto.ui.adatpers.chatroom;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.chatroom.UsersType;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;

import java.util.List;

/**
 * 聊过天的人: 头像和昵称, 教练(usertype 为 1)在昵称后带教练标
 */
public class ImAdapter extends BaseAdapter {
    private final Context context;
    private final List<UsersType.UserstypeEntity> users;

    public ImAdapter(Context context, List<UsersType.UserstypeEntity> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; the list is stored as passed.
        return users.size();
    }

    @Override
    public UsersType.UserstypeEntity getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come from item_chatroom_user and are reused when recycled.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_chatroom_user, null);
        UsersType.UserstypeEntity user = getItem(position);
        RingDraweeView avatar = (RingDraweeView) view.findViewById(R.id.imvLogo);
        if (!TextUtils.isEmpty(user.getFace())) {
            avatar.setImageURI(Uri.parse(user.getFace()));
        } else {
            // A null uri clears the avatar, so a recycled row does not keep another user's
            // picture.
            avatar.setImageURI((Uri) null);
        }
        TextView name = (TextView) view.findViewById(R.id.txvName);
        name.setText(user.getNickname());
        // Setting the right drawable to 0 for other user types also removes a badge left on a
        // recycled row.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.getUsertype() == 1 ? R.drawable.group_coach : 0, 0);
        return view;
    }
}
