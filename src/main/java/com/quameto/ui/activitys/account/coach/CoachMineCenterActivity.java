/*
 * Hosts the coach personal center: afterOnCreate puts a new CoachMineCenterFragment into the
 * fl_content container of the coach_mine_activity layout.
 */
package com.quameto.ui.activitys.account.coach;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

/**
 * 我是教练个人中心
 */

public class CoachMineCenterActivity extends BaseActivity {
    @Override
    protected String getSubTitle() {
        return "我是教练";
    }

    @Override
    protected void afterOnCreate() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CoachMineCenterFragment frag = new CoachMineCenterFragment();
        // replace removes any fragment already in fl_content before adding this one.
        ft.replace(R.id.fl_content, frag);
        ft.commit();
    }

    @Override
    protected int getContentResId() {
        return R.layout.coach_mine_activity;
    }
}
