/*
 * Topic detail screen: it reads the "extparam" CircleInfo2 from the intent and picks a fragment by
 * topic type. Types 1 and 2 get WenDaTopicDetailFragment with titles "提问详情" and "每日一问"; any other
 * type gets TopicDetailFragment and "话题详情". The screen closes when there is no parameter, and the
 * right title button calls the fragment's report().
 */
package com.quameto.mvp.activitys.examgroup;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quameto.b.request.CircleInfo2;
import com.quameto.kmer.R;
import com.quameto.BaseActivity;

/**
 * Description 话题详情页面
 */
public class TopicDetailActivity extends BaseActivity{
    private FragmentTransaction fragmentTransaction;
    private TopicDetailBaseFragment fragment;
    private CircleInfo2 mParam;

    @Override
    protected int getContentResId() {
        return R.layout.activity_group_detail;
    }

    /**
     * 初始化默认标题
     */
    @Override
    protected String getSubTitle() {
        // mParam is assigned only here, so afterOnCreate relies on getSubTitle having run before
        // it.
        mParam= (CircleInfo2) getIntent().getSerializableExtra("extparam");
        return mParam != null && mParam.getTopicType() == 1 ? "提问详情" : (mParam != null && mParam.getTopicType() == 2 ? "每日一问" :"话题详情");
    }

    @Override
    protected void afterOnCreate() {
        if(mParam==null)finish();
        else updateFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public void updateFragment() {
        if (mParam.getTopicType() == 1) {
            fragment = new WenDaTopicDetailFragment();
        } else if (mParam.getTopicType() == 2) {
            fragment = new WenDaTopicDetailFragment();
        } else {
            fragment = new TopicDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("extparam",mParam);
        fragment.setArguments(bundle);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment receives the same parameter under "extparam" and is placed in
        // refresh_layout.
        fragmentTransaction.add(R.id.refresh_layout, fragment).commit();
        showRight();
        setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.report();
            }
        });
    }

    /**
     * 获取头部布局
     */
    public View getTopView() {
        return findViewById(R.id.public_title);
    }


    /**
     * 设置右边按钮图
     */
    @Override
    public void setRightImage(int resource) {
        super.setRightImage(resource);
    }

}
