/*
 * Shows one analysis entry with avatar, nickname, content, time and like count. getLayoutId and
 * initViews are the BaseLayoutView hooks that supply the layout and look up the child views.
 * bindData fills them from an ExamAnalysisInfo, and onReceiveData, from DataReceiver, forwards to
 * it.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.ExamAnalysisInfo;
import com.quameto.kmer.R;

/**
 * 一条学员分析: 头像, 昵称, 内容, 时间和点赞数.
 */
public class ExamAnalysisItemView extends BaseLayoutView implements DataReceiver<ExamAnalysisInfo> {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private TextView zanView;

    public ExamAnalysisItemView(Context context) {
        super(context);
    }

    public ExamAnalysisItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_exam_analysis_item;
    }

    @Override
    protected void initViews() {
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        zanView = (TextView) findViewById(R.id.tv_zan);
    }

    public void bindData(ExamAnalysisInfo info) {
        // An empty or null avatar clears the image with a null URI, so a reused item does not keep
        // the previous user's picture.
        if (!TextUtils.isEmpty(info.avatar)) {
            avatarView.setImageURI(Uri.parse(info.avatar));
        } else {
            avatarView.setImageURI((Uri) null);
        }
        nameView.setText(info.nickname);
        contentView.setText(info.content);
        timeView.setText(info.addtime);
        // The count is converted to a string so setText shows the number itself.
        zanView.setText(String.valueOf(info.zan));
    }

    @Override
    public void onReceiveData(ExamAnalysisInfo data) {
        // Lets DataReceiver callers fill the item the same way as direct bindData calls.
        bindData(data);
    }
}
