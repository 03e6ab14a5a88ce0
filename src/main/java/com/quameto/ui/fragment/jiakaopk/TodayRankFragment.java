/*
 * Shows one PK ranking list loaded from gamepk/scorerank, with a blocking spinner while it loads.
 * Each onResume calls getPKUser, which shows the spinner and sends a TodayRankRequest.
 * TodayRankCallback then fills mData and the adapter and calls dismissDialog. onCreateView
 * inflates the layout once and reuses it afterwards.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.app.ProgressDialog;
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
 *
 * PK赛 4种排行榜 之今日排行榜 Fragment
 */
public class TodayRankFragment extends BaseFragment {
	/**
	 * These fields are package-private so TodayRankRequest and TodayRankCallback can reach them.
	 */
	Context mContext;
	ListView mListView;
	PkRankAdapter mAdapter;
	PKRank mData;
	private ProgressDialog mDialog;
	private TextView mEmptyView;
	private List<PKRank.InfolistEntity> infolist;

	private View mRootView;

	/**
	 * 调用接口
	 */
	public void getPKUser() {
		// show is called only if the spinner is not already up, so a second resume before a reply
		// does not call it again.
		if (mDialog != null && (!mDialog.isShowing())) {
			mDialog.show();
		}
		BaseRequest request = new TodayRankRequest(this);
		request.setTailUrl("gamepk/scorerank");
		request.setMethod(1);
		ApiClientHolder.getInstance(mContext).sendRequest(request, TodayRankResponse.class, new TodayRankCallback(this));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mContext = getActivity();
		infolist = new ArrayList<PKRank.InfolistEntity>();
		mAdapter = new PkRankAdapter(mContext);
		mDialog = new ProgressDialog(mContext);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage("加载中，请稍候……");
		mDialog.setCanceledOnTouchOutside(false);
		// The spinner cannot be cancelled by touch or the back key, so it stays up until the
		// callback dismisses it.
		mDialog.setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = layoutInflater.inflate(R.layout.fragment_pk_rank, null);
			mListView = (ListView) mRootView.findViewById(R.id.activity_pk_rank_list);
			mEmptyView = (TextView) mRootView.findViewById(R.id.activity_pk_rank_empty);
			mListView.setEmptyView(mEmptyView);
			mListView.setAdapter(mAdapter);
			// The list stays empty until the first reply, so the empty view shows meanwhile.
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
		getPKUser();
	}

	/**
	 * Package-private and final for use by TodayRankCallback. It checks isShowing, so repeated
	 * calls are harmless.
	 */
	final void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
