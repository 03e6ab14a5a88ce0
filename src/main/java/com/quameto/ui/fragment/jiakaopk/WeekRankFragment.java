/*
 * Shows one PK ranking list from gamepk/scorerank and reloads it on every resume. onCreate
 * prepares the context and an empty adapter, and onCreateView inflates and wires the list only
 * once. getPKUser sends a WeekRankRequest, whose WeekRankCallback writes the reply into this
 * fragment's fields.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.b.request2.BaseRequest;
import com.quameto.dao.ApiClientHolder;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.pk.PkRankAdapter;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * PK赛 4种排行榜 之周排名排行榜
 */
public class WeekRankFragment extends BaseFragment {
	/**
	 * These fields are package-private because WeekRankRequest and WeekRankCallback use them
	 * directly.
	 */
	Context mContext;
	ListView mListView;
	PkRankAdapter mAdapter;
	PKRank mData;
	private TextView mEmptyView;
	private List<PKRank.InfolistEntity> infolist;

	private View mRootView;

	/**
	 * 调用接口
	 */
	public void getPKUser() {
		BaseRequest request = new WeekRankRequest(this);
		request.setTailUrl("gamepk/scorerank");
		request.setMethod(1);
		ApiClientHolder.getInstance(mContext).sendRequest(request, WeekRankResponse.class, new WeekRankCallback(this));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mContext = getActivity();
		// The adapter starts on an empty list, so the empty text view is shown until data arrives.
		infolist = new ArrayList<PKRank.InfolistEntity>();
		mAdapter = new PkRankAdapter(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// The root view is inflated once and kept. Before reuse it must leave its old parent, as
		// Android lets a view have only one parent.
		if (mRootView == null) {
			mRootView = layoutInflater.inflate(R.layout.fragment_pk_rank, null);
			mListView = (ListView) mRootView.findViewById(R.id.activity_pk_rank_list);
			mEmptyView = (TextView) mRootView.findViewById(R.id.activity_pk_rank_empty);
			mListView.setEmptyView(mEmptyView);
			mListView.setAdapter(mAdapter);
			mAdapter.setItems(infolist);
		} else {
			// 复用已创建的视图前，先从原父布局中移除
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ranking is fetched again on each resume.
		getPKUser();
	}
}
