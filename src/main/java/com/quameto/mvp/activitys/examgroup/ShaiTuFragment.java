/*
 * Photo-post list: reuses GroupListFragment, swaps the post button background for a photo icon,
 * and opens GroupPostActivity directly with the category id, name and type. Logged-out users are
 * sent to login instead.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;

import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;

/**
 * Description 晒图类型fragment，重写点击方法
 */
public class ShaiTuFragment extends GroupListFragment {

    @Override
    public void initViews() {
        super.initViews();
        getTv_post().setBackgroundResource(R.drawable.circle_photo);
    }


    @Override
    protected void jumpToPostActivity() {
        if(!AccountManager.getInstance(getContext()).checkLogin()){
            AccountManager.getInstance(getContext()).openLoginPage();
            return;
        }
        Intent intent = new Intent(getContext(), GroupPostActivity.class);
        intent.putExtra("cateid", mCateID);
        intent.putExtra("catename",mCateName);
        intent.putExtra("catetype", mCateType);
        startActivity(intent);
    }
}
