/*
 * Builds the home page for exam subject 2 or 3, where the subject number comes from the subclass's
 * getKemuType(). The layout is inflated once and kept across view recreation. It is filled with a
 * banner, a link grid read from a raw resource, and a video grid whose raw resource depends on
 * both the subject and the stored car type, with saved download progress merged into the items.
 * While the app is in the foreground and no DownloadController is held, the fragment starts and
 * binds DownloadService, and on each onStart it adds mDownloadListener as a callback for every
 * video URL. Helper classes such as the service connection, listeners, save task and receiver each
 * receive this fragment in their constructor.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.kmer.R;
import com.quameto.service.DownloadController;
import com.quameto.service.DownloadService;
import com.quameto.ui.activitys.LightVoiceActivity;
import com.quameto.ui.activitys.VideoDownActivity;
import com.quameto.ui.adatpers.LinkAreaAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.VideoListAdapter;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;

import java.io.InputStream;
import java.util.List;

@SuppressLint("ValidFragment")
public abstract class AbsExam2or3Fragment extends Fragment implements View.OnClickListener
{
	private ScollBanner mBanner;
	private TextView mVideoListTitle;
	private View mVoiceArea;
	private View mBtnVoice,mBtnLight,mBtnOffLine;
	private GridView mGvLinkArea,mGvVideoArea;
	private BaseAdapter mLinkAdapter;
	private View mRootView;

	private CircleHomeView vHomeView;

	private ScollBannerAdapter mBannerAdapter;
	List<HomeVideoItem> mDataList;
	VideoListAdapter mVideoAdapter;
	boolean mIsBindToService = false;
	private  ServiceConnection connection = new AbsExam2or3ServiceConnection(this);
	DownloadController mDownloadHandler;
	AbsExam2or3DownloadListener mDownloadListener;

	int mKemuType;

	/**
	 * getKemuType() is abstract and is called from the base constructor, so a subclass's override
	 * runs before that subclass's own fields are set; it must return a constant such as 2 or 3
	 * that does not depend on subclass state.
	 */
	public AbsExam2or3Fragment() {
		mKemuType = getKemuType();
	}

	protected abstract int getKemuType();
	
	/**
	 * The flag is set before binding, so repeated onResume calls bind only once. Calling
	 * startService before bindService also starts the service, so it is not destroyed just because
	 * this fragment unbinds.
	 */
	private void bindService() {
		if (!mIsBindToService){
			mIsBindToService = true;
			Intent intent = new Intent(getActivity(),DownloadService.class);
			getActivity().startService(intent);
			getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Subject 2 reads kemu2link and subject 3 reads kemu3link; the stream is parsed into an
	 * AdDownloadList and its item list is returned.
	 */
	private List<AdDownloadItem> getLinkData() {
		InputStream is = null;
		switch (mKemuType) {
			case 2:
				is = getResources().openRawResource(R.raw.kemu2link);
				break;
			case 3:
				is = getResources().openRawResource(R.raw.kemu3link);
				break;
		}
		return FileUtil.readObject(getActivity(), is, AdDownloadList.class).getData();
	}

	/**
	 * The raw resource is chosen from the subject and UserPrefs car type 0 to 3; for example,
	 * subject 3 with car type 2 reads keche3videolink. loadProgress then writes stored download
	 * progress into the parsed items before they are returned.
	 */
	private List<HomeVideoItem> getVideoData() {
		InputStream is = null;
		int identity = UserPrefs.getCarType(getActivity());
		if (mKemuType == 2) {
			switch (identity) {
			case 1:
				is = getResources().openRawResource(R.raw.huoche2videolink);
				break;
			case 2:
				is = getResources().openRawResource(R.raw.keche2videolink);
				break;
			case 3:
				is = getResources().openRawResource(R.raw.motuo2videolink);
				break;
			case 0:
				is = getResources().openRawResource(R.raw.kemu2videolink);
				break;
			}
		} else if(mKemuType == 3) {
			switch (identity) {
			case 1:
				is = getResources().openRawResource(R.raw.huoche3videolink);
				break;
			case 2:
				is = getResources().openRawResource(R.raw.keche3videolink);
				break;
			case 0:
				is = getResources().openRawResource(R.raw.kemu3videolink);
				break;
			case 3:
				is = getResources().openRawResource(R.raw.motuo3videolink);
				break;
			}
		}
		HomeVideoList list =FileUtil.readObject(getActivity(), is, HomeVideoList.class);
		List<HomeVideoItem> items =list.getData();
		DownloadDbHelper.getInstance(getActivity()).loadProgress(items);
		return items;
	}

	private void initBannerData(){
		// Banners come from channel 1. The banner is made visible only when the list is non-empty;
		// otherwise it keeps the visibility set in the layout.
		mBanner = (ScollBanner)mRootView.findViewById(R.id.ad_banner);
		List<BannerData> list = ChannelServiceProvider.getInstance(getActivity()).getBanners(1);
		mBannerAdapter = new ScollBannerAdapter(getActivity(), list);
		mBannerAdapter.addBannerClickListener(new AbsExam2or3BannerClickListener(this));
		mBanner.setAdapter(mBannerAdapter);
		if (list!=null && !list.isEmpty()) {
			mBanner.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		// The voice and light area exists only for subject 3 and is made visible only in that
		// case.
		if(mKemuType == 3){
			mVoiceArea = mRootView.findViewById(R.id.ll_kemu3_voice_area);
			mVoiceArea.setVisibility(View.VISIBLE);
		}

		vHomeView = (CircleHomeView)mRootView.findViewById(R.id.vHome);
		// Subject 2 maps to home type 1, and any other subject maps to 2.
		vHomeView.setHomeType(mKemuType == 2 ? 1 : 2);
		
		mGvLinkArea = (GridView)mRootView.findViewById(R.id.gv_link_area);
		mLinkAdapter = new LinkAreaAdapter(getActivity(), getLinkData());
		mGvLinkArea.setAdapter(mLinkAdapter);

		initBannerData();

		mGvVideoArea = (GridView)mRootView.findViewById(R.id.gv_video_list);
		mDataList =getVideoData();
		mVideoAdapter = new VideoListAdapter(getActivity(), mDataList);
		mGvVideoArea.setAdapter(mVideoAdapter);
		mGvVideoArea.setOnItemClickListener(new AbsExam2or3ItemClickListener(this));

		mBtnOffLine = mRootView.findViewById(R.id.tv_offline_download);
		mBtnOffLine.setOnClickListener(this);

		mVideoListTitle = (TextView)mRootView.findViewById(R.id.video_list_title);

		// A play statistic is logged once each time the view is built, not on every display.
		switch (mKemuType) {
			case 2:
				writeToStatistical("TwoAdapter_video_play", true);
				mVideoListTitle.setText(R.string.video_list_title_kemu2);
				break;
			case 3:
				writeToStatistical("ThreeAdapter_video_play", true);
				mVideoListTitle.setText(R.string.video_list_title_kemu3);
				break;
		}
		mBtnLight = mRootView.findViewById(R.id.rl_light_control);
		mBtnVoice = mRootView.findViewById(R.id.rl_voice_simulate);

		mBtnLight.setOnClickListener(this);
		mBtnVoice.setOnClickListener(this);

		refreshVideoItemData();
	}
	//刷新数据
	private void refreshCarType(){
		// Runs on every onResume so that a car type changed elsewhere swaps in the matching video
		// list. A null adapter means initView has not run yet, so there is nothing to refresh.
		if (mVideoAdapter != null) {
			mDataList = getVideoData();
			mVideoAdapter.setItems(mDataList);
		}
	}

	
	/**
	 * Starts a fresh AbsExam2or3SaveTask on each call. It is called at the end of initView and
	 * again on every onStart.
	 */
	private void refreshVideoItemData(){
		new AbsExam2or3SaveTask(this).execute();
	}
	
	private BroadcastReceiver mUnBindReceiver;
	/**
	 * Registered through LocalBroadcastManager, so only broadcasts sent in this process with this
	 * action reach UnbindReceiver.
	 */
	private void registerUnBindReceiver(){
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		mUnBindReceiver = new UnbindReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
		localBroadcastManager.registerReceiver(mUnBindReceiver, filter);
	}
	
	private  void unRegisterUnBindReceiver(){
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUnBindReceiver);
	}

	/**
	 * The flag is cleared before unbinding, so a second call does nothing instead of unbinding a
	 * connection that is no longer bound.
	 */
	final void unBindService() {
		if (mIsBindToService){
			mIsBindToService = false;
			getActivity().unbindService(connection);
		}
	}

	/**
	 * Adds the listener for each video's URL. Nothing is registered until both the list and the
	 * controller exist, so an onStart that runs before the service connects adds no callbacks.
	 */
	final void registDownloadListener() {
		if (mDataList!=null && mDownloadHandler!=null) {
			for (HomeVideoItem item : mDataList) {
				mDownloadHandler.addCallback(item.getUrl(getActivity()), mDownloadListener);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@SuppressWarnings("incomplete-switch")
	@Override
	public void onClick(View v) {
		// Both the light button and the voice button open LightVoiceActivity; the light_voice
		// extra is 1 for light and 2 for voice.
		switch (v.getId()) {
		case R.id.rl_light_control:
			writeToStatistical("ThreeAdapter_dengguangcaozuo", true);
			Intent intent = new Intent(getActivity(),LightVoiceActivity.class);
			intent.putExtra("light_voice", 1);
			startActivity(intent);
			break;
		case R.id.rl_voice_simulate:
			writeToStatistical("ThreeAdapter_yuyinmoni", true);
			intent = new Intent(getActivity(),LightVoiceActivity.class);
			intent.putExtra("light_voice", 2);
			startActivity(intent);
			break;
		case R.id.tv_offline_download:
			switch (mKemuType) {
				case 2:
					writeToStatistical("TwoAdapter_download", true);
					break;
				case 3:
					writeToStatistical("ThreeAdapter_download", true);
					break;
			}
			// The subject number is passed on so VideoDownActivity can show the matching
			// downloads.
			Intent intent1 = new Intent(getActivity(), VideoDownActivity.class).putExtra("kemuType", mKemuType);
			startActivity(intent1);

			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as the fragment.
		registerUnBindReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached root view is reused when the view is recreated. It is removed from its old
		// parent first, because adding a view that already has a parent throws
		// IllegalStateException.
		if (mRootView == null){
			mRootView = inflater.inflate(R.layout.layout_exam_2_fragment, null);

			initView();
		}else if (mRootView.getParent() != null){
			((ViewGroup)mRootView.getParent()).removeView(mRootView);
		}
		
		// The download listener is created lazily, once, and is reused across view recreations.
		if (mDownloadListener == null)
			mDownloadListener = new AbsExam2or3DownloadListener(this);

		return mRootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterUnBindReceiver();
		
		if (mDownloadHandler != null)
			unBindService();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshCarType();
		// Advanced users do not see the circle home view; everyone else does.
		if(AppUtils.isAdvancedUser(getActivity())){
			vHomeView.setVisibility(View.GONE);
		}else{
			vHomeView.setVisibility(View.VISIBLE);
		}
		// Binds only while the app is in the foreground and no controller has been obtained yet.
		if (App.getInstance().getForeground() && mDownloadHandler == null
				) {
			bindService();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// mBanner is set in initView during onCreateView, which runs before onStart, so it is
		// non-null here.
		mBanner.scheduleNext();
		refreshVideoItemData();
		registDownloadListener();
	}

	@Override
	public void onStop() {
		super.onStop();
		mBanner.stopAutoScroll();
	}
	
	/**
	 * The call is ignored until the view has built the adapter and banner, and also when list is
	 * null. An empty list hides the banner.
	 */
	public void updateBannerData(List<BannerData> list){
		if (mBannerAdapter!=null && mBanner!=null && list!=null) {
			mBannerAdapter.setDataList(list);
			mBannerAdapter.notifyDataSetChanged();
			mBanner.start();
			if (!list.isEmpty()) {
				mBanner.setVisibility(View.VISIBLE);
			}else {
				mBanner.setVisibility(View.GONE);
			}
		}
	}

	public void writeToStatistical(String id, boolean flag){
		StatisticsHelper.logEventFor(this, id, flag);
	}

	
}
