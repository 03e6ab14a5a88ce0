/*
 * Shows the passed-exam result screen and lets the user share it. initChildView fills three text
 * views with tips and wires four share icons to this fragment; mKemuType picks every string, with
 * 1 selecting the kemu1 text and any other value the kemu4 text. A click runs the base handler
 * first, builds a title and content by the same rule, checks the network, then sends the same link
 * and image to the share target matching the view id.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.util.ShareUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 包过流程通过考试界面
 */
public class BaoGuoResultPassExamFragment extends AbsBaoGuoBaseFragment {
    private String TAG = "BaoGuoResultPassExamFragment";
    @Override
    protected int getChildType() {
       return 7;
    }

    @Override
    protected void initChildView(View root) {
        // All four icons share this fragment as listener, so onClick tells them apart only by view
        // id.
        root.findViewById(R.id.iv_baoguo_weixin_pengyouquan).setOnClickListener(this);
        root.findViewById(R.id.iv_baoguo_qq).setOnClickListener(this);
        root.findViewById(R.id.iv_baoguo_qqzone).setOnClickListener(this);
        root.findViewById(R.id.iv_baoguo_weixin_friends).setOnClickListener(this);

        //提示赔付内容
        String peiFuString = "";
        // mKemuType must already be set here; a value of 4, or even 0, falls to the kemu4 string.
        if (mKemuType == 1) {
            peiFuString = getResources().getString(R.string.baoguo_result_kemu1_peifu_tip);
        } else {
            peiFuString = getResources().getString(R.string.baoguo_result_kemu4_peifu_tip);
        }
        ((TextView)root.findViewById(R.id.tv_baoguo_ka_down)).setText(peiFuString);

        //显示恭喜内容
        String gongxiString = "";
        if (mKemuType == 1) {
            gongxiString = getResources().getString(R.string.baoguo_pass_kemu1_tip);
        } else {
            gongxiString = getResources().getString(R.string.baoguo_pass_kemu4_tip);
        }
        ((TextView)root.findViewById(R.id.tv_baoguo_gongxi)).setText(gongxiString);

        //显示分享文案
        String shareString = "";
        if (mKemuType == 1) {
            shareString = getResources().getString(R.string.baoguo_pass_share_kemu1_tip);
        } else {
            shareString = getResources().getString(R.string.baoguo_pass_share_kemu4_tip);
        }
        ((TextView)root.findViewById(R.id.tv_baoguo_share_tip)).setText(shareString);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click, before the network check, so it still runs
        // offline.
        super.onClick(v);

        String content = "";
        if (mKemuType == 1) {
            content = getResources().getString(R.string.share_baoguo_pass_exam_kemu1_content);
        } else {
            content = getResources().getString(R.string.share_baoguo_pass_exam_kemu4_content);
        }

        String title = "";
        if (mKemuType == 1) {
            title = getResources().getString(R.string.share_baoguo_pass_exam_kemu1_title);
        } else {
            title = getResources().getString(R.string.share_baoguo_pass_exam_kemu4_title);
        }
        String url = "http://api.share.example/d/show/239/";
        // 各个分享的事件
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.baoguo_network_error);
            return;
        }
        // Online, ids outside these four cases get no share action.
        switch (v.getId()) {
            case R.id.iv_baoguo_weixin_pengyouquan: {
                // Only the target differs between cases; content, url, title and image are the
                // same.
                ShareUtils.shareToWeixinCircleDefault(mContext, content, url, title, R.drawable.baoguo_ka_share);
                break;
            }
            case R.id.iv_baoguo_weixin_friends: {
                ShareUtils.shareToWeixinDefault(mContext, content, url, title, R.drawable.baoguo_ka_share);
                break;
            }
            case R.id.iv_baoguo_qq: {
                ShareUtils.shareToQQDefault(mContext, content, url, title, R.drawable.baoguo_ka_share);
                break;
            }
            case R.id.iv_baoguo_qqzone: {
                ShareUtils.shareToQzoneDefault(mContext, content, url, title, R.drawable.baoguo_ka_share);
                break;
            }
        }
    }
}
