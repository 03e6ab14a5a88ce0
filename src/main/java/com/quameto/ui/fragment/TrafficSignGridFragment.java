/*
 * Shows a grid of traffic-sign entries parsed from a bundled raw JSON resource whose name arrives
 * in the "jsonname" argument. onCreateView parses the data into mListEntry, and onResume later
 * builds the adapter and item listener from it.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quameto.bean.BiaozhiGridList;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;
import com.quameto.util.FileUtil;

@SuppressLint("ValidFragment")
public class TrafficSignGridFragment extends Fragment {

	Context mContext;
	private View mRootView;
	BiaozhiGridList mListEntry;
	private BiaozhiGridAdapter mAdapter;
	private GridView mGridView;
	private String mJsonStr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mRootView = inflater.inflate(R.layout.fragment_biaozhi_grid, null);
		mGridView = (GridView) mRootView.findViewById(R.id.gv_biaozhi);
		// Reset so that a newly created view, with its new GridView, gets its own adapter on the
		// next resume.
		mAdapter = null;
		mJsonStr = getArguments().getString("jsonname");
		updateData();
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is built once per view, and only if the data loaded. Later resumes keep the same
		// adapter.
		if ((mAdapter == null) && (mListEntry != null)) {
			mAdapter = new BiaozhiGridAdapter(mContext,
					mListEntry.getBiaozhilist(), 3);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(new TrafficSignItemClickListener(this));
		}
	}

	private void updateData() {
		// With no name, mListEntry stays null and onResume attaches no adapter.
		if (!TextUtils.isEmpty(mJsonStr)) {
			// The name is resolved to a raw resource id at run time; getIdentifier returns 0 if no
			// such resource exists.
			int resId = mContext.getResources().getIdentifier(mJsonStr, "raw",
					mContext.getPackageName());
			mListEntry = FileUtil.readObject(mContext, getResources()
					.openRawResource(resId), BiaozhiGridList.class);
		}
	}

}
