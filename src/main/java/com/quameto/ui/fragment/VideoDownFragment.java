/*
 * Lists downloadable videos for one subject and the stored car type, and drives their downloads
 * through the DownloadController held in mDownloadHandler. onCreate reads the arguments and
 * registers a local receiver. onCreateView builds the views and loads the list from a bundled raw
 * JSON file plus saved progress. onResume binds DownloadService while the app is in the
 * foreground. Per-item taps go through processOnClick and the bulk buttons through startAll and
 * stopAll; onDestroy unregisters the receiver and unbinds.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.quameto.kmer.R;
import com.quameto.service.DownloadController;
import com.quameto.service.DownloadService;
import com.quameto.ui.adatpers.VideoDownAdapter;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;
import com.quameto.util.VideoSelectListener;
import com.dortefen.android.lib.commons.download.DownloadListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoDownFragment extends BaseFragment implements
		View.OnClickListener {

	public static final String KEMU_TYPE = "kemu_type";
	VideoDownAdapter mVideoDownAdapter;
	ListView lvDown;
	SimpleDraweeView loading_view;
	/**
	 * mKemu selects the video set, and only 2 or 3 load a list. mWhichStep records the pending
	 * action: 2 for start all, 3 for stop all, 4 for delete, reset to 0 after processOnClick.
	 */
	int mKemu = 2, mWhichStep = 0;
	/**
	 * Set as soon as binding starts, so repeated bindService calls do not bind twice and
	 * unbindService only unbinds once.
	 */
	boolean mIsBindToService = false;

	/**全部下载、暂停下载**/
	private RelativeLayout rlDownAll, rlStopAll;
	private View mBottomLayout;
	
	Context mContext;
	DownloadController mDownloadHandler;
	private ViewGroup mRootView;
	private boolean mIsFromOld;

	private void registerUnBindReceiver() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		mUnBindReceiver = new VideoDownUnbindReceiver(this);

		IntentFilter intentFilter = new IntentFilter();
		// Receives the unbind notification broadcast within the app through LocalBroadcastManager;
		// onDestroy removes the receiver.
		intentFilter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
		localBroadcastManager.registerReceiver(mUnBindReceiver, intentFilter);
	}

	public void showDeleteDialog(HomeVideoItem item) {
		CommonDialog dialog = new CommonDialog(mContext);
		dialog.setSubtitle(mContext.getResources().getString(
				R.string.dialog_delete_content));
		dialog.setConfirmText(mContext.getResources().getString(
				R.string.dialog_delete_ok));
		dialog.setCancelText(mContext.getResources().getString(
				R.string.dialog_delete_cancel));
		dialog.setConfirmListener(new VideoDownDeleteClickListener(this, item));
		dialog.show();
	}

	public void startAll() {
		// Does nothing until the controller is bound and the list is non-empty.
		if ((mDownloadHandler != null) && (videos != null)
				&& (videos.size() > 0)) {
			Log.e("VideoDownFragment", "dataList.size()、" + videos.size());
			List<HomeVideoItem> list = new ArrayList<HomeVideoItem>();
			int size = videos.size();
			HomeVideoItem item;
			for (int i = 0; i < size; i++) {
				item = videos.get(i);
				// Items in state 3, which toggleBottom counts as done, are left out of the batch.
				if (item.getState() != 3) {
					list.add(item);
				}
			}
			// The fragment's progress listener goes with the batch, and the adapter is then
			// refreshed from videos.
			mDownloadHandler.startAll(list, mProgressListener);
			mVideoDownAdapter.setItems(videos);
			mVideoDownAdapter.notifyDataSetChanged();
		}
	}

	public void stopAll() {
		if ((mDownloadHandler != null) && (videos != null)
				&& (videos.size() > 0)) {
			List<HomeVideoItem> list = new ArrayList<HomeVideoItem>();
			int size = videos.size();
			for (int i = 0; i < size; i++) {
				HomeVideoItem item = videos.get(i);
				if (item.getState() != 3) {
					list.add(item);
				}
			}
			mDownloadHandler.cancel(list);
			mVideoDownAdapter.setItems(videos);
			mVideoDownAdapter.notifyDataSetChanged();
		}
	}

	int tempAction;
	int tempStatus;
	VideoSelectListener dlClickStateListener = new VideoDownActionListener(this);

	DownloadListener mProgressListener = new VideoDownDownloadListener(this);

	private Handler handler = new VideoDownHandler(this);

	private BroadcastReceiver mUnBindReceiver;
	List<HomeVideoItem> videos = new ArrayList<HomeVideoItem>();

	/** 绑定下载service */
	final void bindService() {
		if (!mIsBindToService) {
			mIsBindToService = true;
			Intent serviceIntent = new Intent(getActivity(),
					DownloadService.class);
			// The service is started as well as bound, so it keeps running after this fragment
			// unbinds.
			getActivity().startService(serviceIntent);
			getActivity().bindService(serviceIntent, connection,
					Context.BIND_AUTO_CREATE);
		}
	}

	HomeVideoItem tempVideo;

	/**
	 * 根据本地缓存读取默认的视频
	 * */
	private void getVideoData() {
		// The loading view is shown here, and message 1 is sent to handler on every path.
		loading_view.setVisibility(View.VISIBLE);
		int type = UserPrefs.getCarType(getActivity());
		InputStream io = null;
		// The raw file is chosen by subject and car type (0 to 3), and mIsFromOld picks the older
		// list for car type 0. Any other combination leaves io null, so only the message is sent
		// and videos stays unchanged.
		switch (mKemu) {
		case 2:
			switch (type) {
			case 1:
				io = getResources().openRawResource(R.raw.huoche2videolink);
				break;
			case 2:
				io = getResources().openRawResource(R.raw.keche2videolink);
				break;
			case 3:
				// 暂时摩托车科目二与科目三的JSON文件格式一样，先用着科目三的
				io = getResources().openRawResource(R.raw.motuo3videolink);
				break;
			case 0:
				if(mIsFromOld){
					io = getResources().openRawResource(R.raw.kemu2videolink_old);
				}else{
					io = getResources().openRawResource(R.raw.kemu2videolink);
				}
				break;
			}
			break;
		case 3:
			switch (type) {
			case 1:
				io = getResources().openRawResource(R.raw.huoche3videolink);
				break;
			case 2:
				io = getResources().openRawResource(R.raw.keche3videolink);
				break;
			case 3:
				io = getResources().openRawResource(R.raw.motuo3videolink);
				break;
			case 0:
				if(mIsFromOld){
					io = getResources().openRawResource(R.raw.kemu3videolink_old);
				}else{
					io = getResources().openRawResource(R.raw.kemu3videolink);
				}
				break;
			}
			break;
		}
		if (io == null) {
			handler.sendEmptyMessage(1);
		} else {
			HomeVideoList list = FileUtil.readObject(getActivity(), io,
					HomeVideoList.class);
			List<HomeVideoItem> data = list.getData();
			if(mIsFromOld){
				// Removal goes through the iterator so the list can shrink while being walked;
				// when mIsFromOld is set, entries whose action page type is "oldvideo" are
				// dropped.
				Iterator<HomeVideoItem> iterator = data.iterator();
				while(iterator.hasNext()){
					HomeVideoItem homeVideoItem = iterator.next();
					if(homeVideoItem.getAction().getPagetype().equals("oldvideo")){
						iterator.remove();
					}
				}
			}
			// The parsed items are passed to loadProgress before they replace videos.
			DownloadDbHelper.getInstance(mContext).loadProgress(data);
			videos = data;
			handler.sendEmptyMessage(1);
		}
	}

	private void initView() {
		loading_view = (SimpleDraweeView) mRootView.findViewById(R.id.loading_view);
		DraweeController draweeController = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true))
				.setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        loading_view.setController(draweeController);

		mBottomLayout = mRootView.findViewById(R.id.video_down_all_layout);
		
		lvDown = (ListView) mRootView.findViewById(R.id.lv_down);
		rlDownAll = (RelativeLayout) mRootView
				.findViewById(R.id.rl_video_down_btn);
		rlStopAll = (RelativeLayout) mRootView
				.findViewById(R.id.rl_video_stop_btn);
		rlDownAll.setOnClickListener(this);
		rlStopAll.setOnClickListener(this);
	}

	private void unRegisterUnBindReceiver() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				mUnBindReceiver);
	}

	/** 取消绑定service */
	final void unbindService() {
		if (mIsBindToService) {
			mIsBindToService = false;
			getActivity().unbindService(connection);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/** 检查网络后开始全部下载 */
	private void isWifiDownload() {
		// Starting all downloads waits on the AppUtils network check, which warns about data
		// charges off Wi-Fi; the start itself runs in VideoDownStartAllTask.
		AppUtils.checkNetworkAndRun(mContext,"您当前处于非Wifi网络，下载视频可能会产生流量费用。",new VideoDownStartAllTask(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_video_down_btn:
			if (mVideoDownAdapter != null) {
				writeToStatistical("VideoDownload_allbegin", false);
				mWhichStep = 2;
				isWifiDownload();
			}

			break;
		case R.id.rl_video_stop_btn:
			if (mVideoDownAdapter != null) {
				mWhichStep = 3;
				writeToStatistical("VideoDownload_allpause", true);
				// If the controller is not bound yet, the tap only starts binding and nothing is
				// stopped.
				if (mDownloadHandler != null) {
					stopAllDown();
				} else {
					bindService();
				}
			}
			break;
		default:
			break;
		}
	}

	final void startAllDown() {
		startAll();
		// After a bulk start the stop button replaces the start button; stopAllDown swaps them
		// back.
		rlStopAll.setVisibility(View.VISIBLE);
		rlDownAll.setVisibility(View.GONE);
	}

	final void stopAllDown() {
		stopAll();
		rlStopAll.setVisibility(View.GONE);
		rlDownAll.setVisibility(View.VISIBLE);
	}
	
	final void toggleBottom() {
		// If every item is in state 2 the stop button shows, and if every item is in state 3 the
		// bar hides. An empty list passes the first test because 0 equals the size. Example: three
		// items in state 2 give down = 3.
		mBottomLayout.setVisibility(View.VISIBLE);
		int down = 0;
		int done = 0;
		for (HomeVideoItem item : videos) {
			if (item.getState() == 2) {
				down++;
			} else if (item.getState() == 3) {
				done++;
			}
		}
		if (down == videos.size()) {
			rlStopAll.setVisibility(View.VISIBLE);
			rlDownAll.setVisibility(View.GONE);
		} else if (done == videos.size()) {
			mBottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the defaults stay: subject 2 and not from the old list.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mKemu = bundle.getInt(KEMU_TYPE);
			mIsFromOld = bundle.getBoolean("is_form_old");
		}
		registerUnBindReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = (ViewGroup) inflater.inflate(R.layout.layout_video_down,
				null);
		mContext = getActivity();
		initView();
		getVideoData();
		lvDown.setOnItemClickListener(new VideoDownItemClickListener(this));
		return mRootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterUnBindReceiver();
		// unbindService runs only when a controller is held, and its own flag check prevents a
		// double unbind.
		if (mDownloadHandler != null) {
			unbindService();
		}
	}

	private ServiceConnection connection = new VideoDownServiceConnection(this);

	void onProcessDeleteClcik() {
		mWhichStep = 4;
		// Requires tempVideo and a bound controller; the progress listener is registered for the
		// video's URL before the delete so its updates are reported.
		mDownloadHandler.addCallback(tempVideo.getUrl(mContext), mProgressListener);
		mDownloadHandler.delete(tempVideo, mProgressListener, mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (App.getInstance().getForeground() && (mDownloadHandler == null)) {
			bindService();
		}
		// Once the adapter exists, later resumes reload the list from the raw file and the saved
		// progress.
		if(mVideoDownAdapter !=null){
			getVideoData();
		}
	}

	final void processOnClick(int who, int tag, HomeVideoItem item) {
		// Requires a bound controller; the listener is registered for the item's URL before any
		// action.
		mDownloadHandler.addCallback(item.getUrl(mContext), mProgressListener);

		// tag 1 starts a download. With tag 2, who 1 or 2 pauses, who 4 restarts the download, and
		// who 3 asks to delete.
		switch (tag) {
		case 1: // 下载
			writeToStatistical("VideoDownload_begin", true);
			startDownLoad(item);
			break;
		case 2: // 暂停、继续或删除
			if ((who == 2) || (who == 1)) {
				writeToStatistical("VideoDownload_pause",true);
				mDownloadHandler.pause(item);
				mVideoDownAdapter.setItems(videos);
				mVideoDownAdapter.notifyDataSetChanged();
			} else if(who == 4){
				writeToStatistical("VideoDownload_begin",true);
				startDownLoad(item);
			}else if (who == 3) {
				showDeleteDialog(item);
				writeToStatistical("HomeActivity_download_vediodelete",false);
			}
			break;
		default:
			break;
		}
		// Reset after every tap, including when the delete dialog is only shown;
		// onProcessDeleteClcik sets 4 when the deletion runs.
		mWhichStep = 0;
	}

	private void startDownLoad(HomeVideoItem item) {
		// Like the bulk start, a single download waits on the network check and then runs in
		// VideoDownStartDownloadTask.
		AppUtils.checkNetworkAndRun(mContext,"您当前处于非Wifi网络，下载视频可能会产生流量费用。",new VideoDownStartDownloadTask(this, item));
	}

}
