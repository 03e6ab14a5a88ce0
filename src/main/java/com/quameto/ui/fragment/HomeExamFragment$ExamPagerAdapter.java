/*
 * Pages the owning home fragment's mExamFragments list and reads it live on each count and lookup,
 * so the owner must call notifyDataSetChanged after changing that list. Being state-based, it lets
 * the child fragment manager destroy pages and restore their state.
 */
package com.quameto.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HomeExamFragment$ExamPagerAdapter extends FragmentStatePagerAdapter
{

    final HomeExamFragment owner;

    public HomeExamFragment$ExamPagerAdapter(HomeExamFragment homeexamfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        owner = homeexamfragment;
    }

    @Override
    public int getCount()
    {
        return owner.mExamFragments.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        return owner.mExamFragments.get(i);
    }

    // POSITION_NONE: pages are rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object obj)
    {
        return -2;
    }
}
