/*
 * Supplies one fragment per category group: the first three positions always get fixed fragment
 * types, and every later position gets a GroupListFragment with the group's id and type. Every
 * fragment also receives the group's name and its info and user counts as arguments, and page
 * titles come from the group names.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.ui.fragment.examgroup.GodNessFragment;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.ui.fragment.examgroup.LatestFragment;
import com.quameto.ui.fragment.examgroup.RecommendFragment;

import java.util.List;

public class GroupPagerAdapter extends FragmentStatePagerAdapter 
{
	private List<CircleGroupInfo.GroupInfo> mList;
	private Context mContext;
	
	public GroupPagerAdapter(FragmentManager fm, Context ctx, List<CircleGroupInfo.GroupInfo> groups) {
		super(fm);
		mContext = ctx;
		mList = groups;
	}

	@Override
	public int getCount() {
		return mList == null? 0: mList.size();
	}

	@Override
	public Fragment getItem(int pos) {
		CircleGroupInfo.GroupInfo info = mList.get(pos);
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		
		// With five groups, positions 3 and 4 become GroupListFragments, while positions 0 to 2
		// ignore cateid and catetype.
		switch (pos) {
		case 0:
			fragment = new RecommendFragment();
			break;
		case 1:
			fragment = new LatestFragment();
			break;
		case 2:
			fragment = new GodNessFragment();
			break;
		default:
			fragment = new GroupListFragment();
			bundle.putInt("cateid", info.getCateid());
			bundle.putInt("catetype", info.getCatetype());
			break;
		}
		
		bundle.putString("catename", info.getCatename());
		bundle.putInt("totalinfocount", info.getTotalinfocount());
		bundle.putInt("totalusercount", info.getTotalusercount());
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int pos) {
		return mList.get(pos).getCatename();
	}
	
	public void setDatas(List<CircleGroupInfo.GroupInfo> data) {
		// getItemPosition is not overridden, so the base class reports POSITION_UNCHANGED and
		// fragments already created keep the arguments from the old list.
		this.mList = data;
		notifyDataSetChanged();
	}
}
