/*
 * List adapter for the active users of a city chat room: each row shows the avatar and nickname
 * from a fixed list. The list is held as given, so its size is the row count.
 */
package com.quameto.ui.adatpers.chatroom;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.chatroom.ImUser;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;

import java.util.List;

/**
 * 城市聊天室里活跃的驾友: 头像和昵称
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImUser.UserlistEntity> users;

    public CityAdapter(Context context, List<ImUser.UserlistEntity> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; the list is stored as passed.
        return users.size();
    }

    @Override
    public ImUser.UserlistEntity getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and both the avatar and the name are set again on each bind.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_chatroom_user, null);
        ImUser.UserlistEntity user = getItem(position);
        RingDraweeView avatar = (RingDraweeView) view.findViewById(R.id.imvLogo);
        if (!TextUtils.isEmpty(user.getFace())) {
            avatar.setImageURI(Uri.parse(user.getFace()));
        } else {
            // A null uri clears the avatar, so a recycled row does not keep another user's
            // picture.
            avatar.setImageURI((Uri) null);
        }
        ((TextView) view.findViewById(R.id.txvName)).setText(user.getNickname());
        return view;
    }
}
