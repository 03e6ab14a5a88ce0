/*
 * Shows the coach center menu: entries are read from the raw resource coach_mine_center_data into
 * CoachMineCenterData and listed through CoachMineCenterAdapter, with this fragment as the click
 * listener. Taps are dispatched by row position, so the first four entries of that resource must
 * stay in the order the switch expects. Rows past those four open their own action through
 * ActionRouter. The root view is inflated once and reused, while the data and adapter are rebuilt
 * on each onCreateView.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.business.WebViewLauncher;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.CoachMineCenterData;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request2.DetailParams;
import com.quameto.util.FileUtil;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.GroupDetailActivity;
import com.quameto.ui.activitys.DetailsActivity;
import com.quameto.ui.fragment.BaseFragment;

import java.io.InputStream;

public class CoachMineCenterFragment extends BaseFragment implements
		CoachMineCenterAdapter.OnItemClickListener {
	private CoachMineCenterAdapter mAdapter;
	private RecyclerView mListView;
	private View mRootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// On later calls the kept view is detached from its old parent first, since a view can
		// have only one parent when the fragment attaches it again.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_coach_mine_center,
					null);
			mListView = (RecyclerView) mRootView.findViewById(R.id.lv_found);
			mListView.setLayoutManager(new LinearLayoutManager(getActivity(),
					LinearLayoutManager.VERTICAL, false));
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		// Runs on both paths, so every onCreateView reads the resource again and sets a fresh
		// adapter.
		initData();

		return mRootView;
	}

	private void initData() {
		InputStream foundDatas = getActivity().getResources().openRawResource(
				R.raw.coach_mine_center_data);
		CoachMineCenterData datas = FileUtil.readObject(getActivity(), foundDatas,
				CoachMineCenterData.class);
		mAdapter = new CoachMineCenterAdapter(getActivity(), datas.data);
		mAdapter.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(int position, CoachMineCenterData.CoachMineCenterItem item, View view) {
		Intent intent;
		switch (position) {
		case 0:
			// Role type 1 opens the coach's own detail page in the app; any other role follows the
			// row's configured action.
			if (UserPrefs.getRoleType(getActivity()) == 1) {
				intent = new Intent(getActivity(), DetailsActivity.class);
				DetailParams params = new DetailParams();
				// Long.parseLong throws if the stored user id is not a decimal number.
				params.id = Long.parseLong(UserPrefs.getUserId(getActivity()));
				params.detailType="jl";
				intent.putExtra("title", "我的招生信息");
				intent.putExtra("extparam", params);
				startActivity(intent);
			} else {
				ActionRouter.openAction(getActivity(), item.action);
			}
			break;
		case 1:
			// 说说
			intent = new Intent(getActivity(), GroupDetailActivity.class);
			CircleInfo2 extParam = new CircleInfo2();
			// Both community rows open GroupDetailActivity with a fixed group id, title and tag
			// carried in a CircleInfo2.
			extParam.setGroupId("225");
			extParam.setTitle("说说");
            extParam.setTag("0");
			intent.putExtra("extparam", extParam);
			startActivity(intent);
			break;
		case 2:
			// 学车问答
			intent = new Intent(getActivity(), GroupDetailActivity.class);
			extParam = new CircleInfo2();
			extParam.setGroupId("5");
			extParam.setTitle("学车问答");
			extParam.setTag("3");
			intent.putExtra("extparam", extParam);
			startActivity(intent);
			break;
		case 3:
			// 登录平台
			WebViewLauncher.openWebViewSimple(getActivity(), getString(R.string.coach_login),
					AppUtils.getFullUrl("m/home/login/?mobile=android"));
			break;
		default:
			ActionRouter.openAction(getActivity(), item.action);
			break;
		}
	}
}
