/*
 * Shows a two-page screen of the user's questions and answers. A pager adapter receives one tab
 * for MyQuestionFragment and one for MyAnswerFragment, with titles taken from string resources.
 * The adapter is set on the ViewPager, and the line tab indicator is then attached to that pager
 * so it follows page changes.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

import android.support.v4.view.ViewPager;

import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.mvp.adapter.myquestionandanswer.MyQuestionAndAnswerPageAdapter;
import com.quameto.ui.activitys.examgroup.message.LineTabIndicator;

public class MyQuestionAndAnswerActivity extends BaseActivity{

    private ViewPager mPager;
    private LineTabIndicator mTab;


    @Override
    protected String getSubTitle() {
        return getString(R.string.my_question_answer_title);
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_my_question_answer;
    }

    @Override
    protected void afterOnCreate() {
        mPager = (ViewPager) findViewById(R.id.vp_my_question_answer_pager);
        MyQuestionAndAnswerPageAdapter mAdapter = new MyQuestionAndAnswerPageAdapter(this, mPager);
        mAdapter.addTab(getString(R.string.my_question_tab_title), MyQuestionFragment.class);
        mAdapter.addTab(getString(R.string.my_answer_tab_title),MyAnswerFragment.class);

        mPager.setAdapter(mAdapter);
        mTab = (LineTabIndicator) findViewById(R.id.tab_my_question_answer_tabs);
        mTab.setViewPager(mPager);

    }

}
