/*
 * Pages through the activity's question list with only CACHE_NUM fragment instances, which the
 * activity supplies through getQuestionFragment. Page n is served by cached fragment n % 3, which
 * is refilled with question n each time the pager instantiates that page. getItemId returns the
 * same modulo, so FragmentPagerAdapter finds the existing fragment by its tag instead of creating
 * a new one. getItemPosition returning POSITION_NONE makes the pager instantiate every page again
 * after notifyDataSetChanged, so each recycled fragment receives its question again.
 */
package com.quameto.ui.activitys.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.quameto.bean.Question;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter that reuses a fixed set of question fragments for all pages */
public class QuestionBaseActivity$QuestionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Number of fragment instances shared by all pages, however many questions there are.
     */
    public final int CACHE_NUM = 3;  // 缓存页面的个数
    private List<QuestionBaseFragment> mCurFragments= new ArrayList<QuestionBaseFragment>();
    private final QuestionBaseActivity activity;

    public QuestionBaseActivity$QuestionPagerAdapter(QuestionBaseActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
        initFragment();
    }

    private void initFragment(){
        for (int i=0; i<CACHE_NUM;i++){
            QuestionBaseFragment fragment = activity.getQuestionFragment();
            mCurFragments.add(fragment);
        }
    }

    public void destroyAllItem(){
        activity.getSupportFragmentManager().getFragments().clear();
        mCurFragments.clear();
        mCurFragments = null;
    }


    @Override
    public int getCount() {
        return activity.getQuestions()==null?0:activity.getQuestions().size();
    }

    @Override
    public Fragment getItem(int position) {
        return mCurFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager position is folded onto a cached slot before reaching the superclass. For
        // example, position 4 maps to slot 1, so the second cached fragment is reused and then fed
        // question 4 from the unfolded position.
        Object obj = super.instantiateItem(container, position%mCurFragments.size());
        QuestionBaseFragment fragment = (QuestionBaseFragment)obj;
        fragment.onReceiveData(activity.getQuestions().get(position));
        return obj;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // destroyAllItem sets mCurFragments to null, so this check keeps a late call from dividing
        // by a missing list size.
        if (mCurFragments!=null)
            super.setPrimaryItem(container, position%mCurFragments.size(), object);
    }

    /**
     * Left empty, so the superclass never detaches the cached fragments when pages scroll out of
     * range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * Folds the position the same way as instantiateItem, so page 5 returns slot 2, the instance
     * currently showing that page.
     */
    public QuestionBaseFragment getFragmentByPosition(int position){
        return (QuestionBaseFragment)getItem(position%mCurFragments.size());
    }

    @Override
    public long getItemId(int position) {
        return position%mCurFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so a removal through notifyDataSetChanged re-instantiates
        // each visible page with its new question.
        return PagerAdapter.POSITION_NONE;
    }
}
