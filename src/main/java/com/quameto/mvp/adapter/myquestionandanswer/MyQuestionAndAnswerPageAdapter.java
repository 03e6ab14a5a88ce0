/*
 * Pages for my questions and answers: addTab appends a title and a Fragment class in step, so
 * index i in both lists describes one page. getItem builds a fresh instance of that class by name;
 * the FragmentPagerAdapter base calls it only when the activity's fragment manager does not
 * already hold that page's fragment.
 */
package com.quameto.mvp.adapter.myquestionandanswer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答的分页: 每页一个标题和一个 Fragment 类, 按加入的顺序排列, 页面在第一次显示时创建
 */
public class MyQuestionAndAnswerPageAdapter extends FragmentPagerAdapter {
    private final FragmentActivity activity;
    private final List<String> titles = new ArrayList<String>();
    private final List<Class<? extends Fragment>> fragments = new ArrayList<Class<? extends Fragment>>();

    public MyQuestionAndAnswerPageAdapter(FragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    public void addTab(String title, Class<? extends Fragment> fragment) {
        titles.add(title);
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(activity, fragments.get(position).getName());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
