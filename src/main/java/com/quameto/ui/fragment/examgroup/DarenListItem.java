/*
 * Row for one user in the expert list. bindView fills the section header, avatar, nickname and
 * description, and makes the whole row clickable. A click tells the optional root listener about
 * the user, then opens MyStudyNoteActivity with that user's id and nickname.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quameto.bean.DarenItemInfo;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.examgroup.CommentActionMenu;

/**
 * 学车达人列表中的一位达人; 本地达人和全部达人两组的第一位上方显示分组标题和人数
 */
public class DarenListItem extends ListItem implements View.OnClickListener {

    private final DarenItemInfo mInfo;
    private final boolean mLocal;
    private final boolean mFirst;
    /**
     * Group sizes shown in the header; only the one matching mLocal is used.
     */
    private final int mLocalNum;
    private final int mAllNum;
    private final CommentActionMenu.OnRootListener mListener;

    public DarenListItem(Context context, DarenItemInfo info, boolean local, boolean first, int localNum, int allNum,
                         CommentActionMenu.OnRootListener listener) {
        super(context);
        mInfo = info;
        mLocal = local;
        mFirst = first;
        mLocalNum = localNum;
        mAllNum = allNum;
        mListener = listener;
    }

    @Override
    protected View createView(Context context) {
        return View.inflate(context, R.layout.item_daren_list, null);
    }

    @Override
    protected void bindView(View view) {
        TextView section = (TextView) view.findViewById(R.id.tv_section);
        RingDraweeView avatar = (RingDraweeView) view.findViewById(R.id.imvLogo);
        TextView name = (TextView) view.findViewById(R.id.txvName);
        TextView desc = (TextView) view.findViewById(R.id.tv_desc);
        // The header shows only on a group's first row, though its text is set on every row. A
        // local row with localNum 3 gets the local title followed by "(3)".
        section.setVisibility(mFirst ? View.VISIBLE : View.GONE);
        section.setText(mLocal ? "本地达人(" + mLocalNum + ")" : "全部达人(" + mAllNum + ")");
        // setImageURI is called only for a non-empty face URL.
        if (!TextUtils.isEmpty(mInfo.face)) {
            avatar.setImageURI(Uri.parse(mInfo.face));
        }
        name.setText(mInfo.nickname);
        desc.setText(mInfo.desc);
        // The listener is set on each bind, so a recycled row opens the user it now shows.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The listener gets null for the view and only the user info.
            mListener.onRootClick(null, mInfo);
        }
        // The activity opens whether or not a listener was given.
        Intent intent = new Intent(mContext, MyStudyNoteActivity.class);
        intent.putExtra("STUDY_USER_ID", mInfo.userid);
        intent.putExtra("INTENT_KEY_USERNICKNAME", mInfo.nickname);
        mContext.startActivity(intent);
    }
}
