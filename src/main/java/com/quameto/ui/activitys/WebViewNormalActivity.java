/*
 * Shows a web page in a CommonWebView, taking its URL, title and display flags from the launching
 * intent. afterOnCreate reads the extras and sets up the title bar, then loads the page with a
 * JavaScript bridge and page-load client attached. A page can later ask for a share button, which
 * also brings in a collect button backed by background reader and writer tasks. Back presses step
 * through web history before leaving, and finish can relaunch a main screen when the intent asks
 * for it.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.common.Constants;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.ShareUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.RequestManager;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.anim.FavoriteAnimLayout;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * web view activity 有bottom_bar和right bar
 */
public class WebViewNormalActivity extends BaseActivity {

	String TAG = "WB";
	public CommonWebView mCommonWebView;

	/**
	 * Both come from intent extras and become null when an extra is absent, replacing these
	 * initial values.
	 */
	protected String url = "";
	protected String title = "";
	/**
	 * When set, CommonWebView is told the page is local, and finish skips the custom exit
	 * animation.
	 */
	boolean mIsLocal = false;

	Intent intent;
	/**
	 * Set while a collect write is pending; collect refuses another request until it is cleared.
	 */
	protected boolean isCollecting;
	/**
	 * Starts true when the page is opened from the collection list.
	 */
	protected boolean isCollected;
	/**
	 * Share data supplied by the page; share, getCollectName and writeFile read it, so those paths
	 * need it set first.
	 */
	JsShareInfo mInfo;
	/**
	 * Bound to the looper of the thread that constructs the activity, normally the main thread, so
	 * work posted to it runs there.
	 */
	Handler mHandler = new Handler(Looper.myLooper());
	protected FavoriteAnimLayout mCollectView;
	private boolean mIsFromPush;
	/**
	 * The activity recorded as current on a push launch; onPause restores it and finish uses it as
	 * the relaunch target.
	 */
	private Activity mCurrentActivity;
	private boolean mIsLaunchMain;
	private boolean mShowClose;
	/**
	 * Consumed by the first initCollectBtn call, which flips it to false.
	 */
	private boolean isFromCollect;

	@Override
	protected int getContentResId() {
		return R.layout.webview;
	}

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	protected void afterOnCreate() {
		intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		// Opening from the collection list marks the page as collected without reading the store.
		isFromCollect = intent.getBooleanExtra("is_form_collect", false);
		isCollected = isFromCollect;

		boolean isShowBottomBar = intent.getBooleanExtra("show_bottom_bar", false);
		mIsLocal = intent.getBooleanExtra("is_local", false);
		mIsLaunchMain = intent.getBooleanExtra("is_launch_main", false);
		mShowClose = intent.getBooleanExtra("show_close", false);

		carType = UserPrefs.getCarType(mContext);
		kemuType = UserPrefs.getKemuType(mContext);

		// The title bar needs title and mShowClose, so it is set up only after the extras are
		// read.
		init_top_title();

		mCommonWebView = (CommonWebView) findViewById(R.id.common_web_view);
		// Local mode is set before initCommonWebView, which starts loading the URL.
		mCommonWebView.setIsLocal(mIsLocal);
		initCommonWebView();

		// With the bottom bar shown, the back icon switches to the btn_back_down drawable at 21 dp
		// wide by 12 dp high.
		if (isShowBottomBar) {
			ImageView img_back = ((ImageView) findViewById(R.id.iv_btn_back));
			img_back.setImageResource(R.drawable.btn_back_down_selector);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_back
					.getLayoutParams();
			lp.height = DensityUtil.dip2px(mContext, 12);
			lp.width = DensityUtil.dip2px(mContext, 21);

		}

		// Must run before onPause or finish read mIsFromPush and mCurrentActivity.
		checkFrom();

		// Runs after init_top_title, so hiding the right button for news pages overrides the title
		// rules.
		checkLoadUrl();
	}

	protected void initCommonWebView() {
		// The bridge object is registered as "stub" before the first load, so the page's scripts
		// can reach it.
		mCommonWebView.getWebView().addJavascriptInterface(new WebViewJsInterface(this), "stub");
		mCommonWebView.loadUrl(url);
		mCommonWebView.setOnPageLoadListener(new WebViewNormalClient(this));
	}

	private void checkFrom() {
		mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
		// Only push launches record the current activity, so otherwise mCurrentActivity stays null
		// and finish falls back to GuideActivity.
		if (mIsFromPush) {
			mCurrentActivity = App.getInstance().getCurrentActivity();
			writeToStatistical("Push_yunying", false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCommonWebView.onPause();
		// Puts the app-wide current activity back to the one recorded at launch.
		if (mIsFromPush) {
			App.getInstance().setCurrentActivity(mCurrentActivity);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mCommonWebView.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mCommonWebView != null) {
			mCommonWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the share service's sign-in handler for this request code; codes without a
		// handler are ignored.
		UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	public boolean onKeyDown(int kCode, KeyEvent event) {
		if (kCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps back in web history; only when there is none does it fall through
			// to normal back handling.
			if (mCommonWebView.goBackIfPossible()) {
				return true;
			} else {
				return super.onKeyDown(kCode, event);
			}
		} else {
			return super.onKeyDown(kCode, event);
		}
	}

	/**
	 * 初始化title
	 */
	void init_top_title() {
		rlBtnBack.setOnClickListener(new WebViewBackClickListener(
				this));

		// With an empty title, the right and home buttons keep their layout defaults and no title
		// is set.
		if (!TextUtils.isEmpty(title)) {
			// Later checks override this one: the special title hides both buttons and shows the
			// good button, and mShowClose turns the right button back on as a close button.
			if (title.equals("驾校信息")|| title.equals("教练信息") || title.equals("陪练信息")) {
				hideRight();
				rlBtnHome.setVisibility(View.VISIBLE);
			} else {
				showRight();
				rlBtnHome.setVisibility(View.GONE);
			}
			if (title.equals("驾校一点通")) {
				hideRight();
				rlBtnHome.setVisibility(View.GONE);
				rlBtnGood.setVisibility(View.VISIBLE);
			}
			if (mShowClose) {
				showRight();
				setRightOnClick(new WebViewCloseClickListener(this));
			}
			setTitle(title);

		}
	}

	/**
	 * 新闻详情页隐藏右侧按钮
	 */
	private void checkLoadUrl() {
		// Any URL containing the forum news detail path, as built by AppUtils for this context,
		// loses the right button.
		if (url != null
				&& url.contains(AppUtils.buildForumApiUrl("news/h5/detail", this))) {
			hideRight();
		}
	}

	/****************
	 * 收藏
	 ****************/
	private void checkCollected() {
		// The read runs on its own thread with the application context, so the collected state
		// arrives after this call returns.
		WebViewCollectReader webViewCollectReader = new WebViewCollectReader(
				this, App.getInstance());
		Thread t = new Thread(webViewCollectReader);
		t.start();
	}


	/**
	 * 页面要求显示分享时: 分享按钮和收藏按钮
	 */
	protected void jsShowShare() {
		// Once a page asks for sharing, the chrome client is replaced with TitleChromeClient.
		mCommonWebView.getWebView().setWebChromeClient(new TitleChromeClient(this));
		setRightImage(R.drawable.selector_car_model_share);
		showRight();
		// The right button becomes the share button, and the collect button is added beside it.
		setRightOnClick(new ShareClickListener(this));
		initCollectBtn();
	}

	protected String getCollectName() {
		// Uses mInfo's runtime class name as the collection category, so mInfo must be set before
		// collecting.
		return mInfo.getClass().getName();
	}

	protected String getCollectId() {
		// The page URL is the collection key; writeFile stores the same URL in mInfo.id so reads
		// and writes match.
		return url;
	}

	/**
	 * 收藏按钮
	 */
	final void initCollectBtn() {
		// The view is created only when missing or detached, so repeated share requests do not
		// stack collect buttons.
		if (mCollectView == null || mCollectView.getParent() == null) {
			mCollectView = new FavoriteAnimLayout(this);
			// The button is 35 dp wide and as tall as the right container.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 35),
					RelativeLayout.LayoutParams.MATCH_PARENT);
			mCollectView.setLayoutParams(lp);
			mCollectView.setOnClickListener(new WebViewCollectClickListener(
					this));
			((ViewGroup) this.findViewById(R.id.ll_right_container))
					.addView(mCollectView);
		}
		// The first call after opening from the collection list shows the collected icon directly
		// and clears the flag, so later calls read the store.
		if (isFromCollect) {
			mCollectView.setImageRes(R.drawable.shoucang2);
			isFromCollect = !isFromCollect;
		} else {
			checkCollected();
		}

	}

	/****************
	 * 图片下载
	 ****************/
	final boolean processApkUrl(String iconUrl, String title) {
		// Returns true whenever a title is given, whether the download started or was refused for
		// lack of network; false means this method did not handle the URL.
		if (!StringUtil.isEmpty(title)) {
			if (!NetworkUtils.isNetworkAvailable(WebViewNormalActivity.this)) {
				ToastUtil.show(mContext, "网络不通，无法下载，请检查您的网络");
				return true;
			} else {
				String fileName = "";
				try {
					// The file name is the last path segment, so "a/b/c.png" gives "c.png"; if
					// splitting throws, the name keeps its initial value.
					String[] iconUrlSplit = iconUrl.split("/");
					Log.i("vincent", "iconUrlSplit=" + iconUrlSplit.toString());
					Log.i("vincent", "iconUrlSplit.length="
							+ iconUrlSplit.length);
					fileName = iconUrlSplit[iconUrlSplit.length - 1];
					Log.i("vincent", "fileName=" + fileName);
				} catch (Exception e) {
					Log.i("vincent", "file name split exception=" + e.toString());
				}

				// A max width and height of 0 ask Volley for the image at full size, decoded as
				// RGB_565; the listeners receive the file name and title.
				com.android.volley.toolbox.ImageRequest request = new com.android.volley.toolbox.ImageRequest(
						iconUrl, new WebViewImageListener(
								this, fileName, title), 0, 0,
						Bitmap.Config.RGB_565, new WebViewErrorListener(
								this, title));
				RequestManager.getInstance(mContext).addRequest(request);
				return true;
			}

		}

		return false;
	}

	/****************
	 * share
	 ****************/
	protected final void share() {
		// Does nothing until the page has supplied share data.
		if (mInfo != null) {
			if (!TextUtils.isEmpty(url) && url.contains("news/h5")){
				// News URLs containing the detail 101 path log one event and other news/h5 URLs
				// another; other pages log nothing extra.
				if(url.contains("/news/h5/detail/101")){
					StatisticsHelper.logEventFor(this,"News_detail_share",false);
				}else{
					StatisticsHelper.logEventFor(this, "Guide_detail_share", false);
				}
			}
			ShareUtils.showShareMenu(this, mInfo.data.title,
					mInfo.data.picurl, mInfo.data.content, mInfo.data.url);

		}
	}

	/****************
	 * 收藏
	 ****************/
	final void collect() {
		// This event is logged on every tap, before the news-specific ones.
		StatisticsHelper.logEventFor(this, "Community_detail_collect", false);
		if (!TextUtils.isEmpty(url) && url.contains("news/h5")){
			if(url.contains("/news/h5/detail/")){
				StatisticsHelper.logEventFor(this,"News_detail_collect",false);
			}else{
				StatisticsHelper.logEventFor(this,"Guide_detail_collect",false);
			}
		}
		// While a write is pending, further taps only show a toast.
		if (!isCollecting) {
			isCollecting = true;
			writeFile(Constants.TYPE_COLLECT);

		} else {
			ToastUtil.show(this, "正在收藏");
		}
	}

	protected void writeFile(String type) {
		// The record id is set to the URL so it matches getCollectId.
		mInfo.id = url;
		WebViewCollectWriter r = new WebViewCollectWriter(
				this, App.getInstance(), mInfo);
		// Each call writes on a new thread; the isCollecting check in collect keeps taps from
		// starting overlapping writes.
		new Thread(r).start();
	}

	@Override
	public void finish() {
		super.finish();
		// The fade and slide-out transition applies only to the best-answer page when it is not
		// local. It is set right after super.finish, so it replaces the default exit animation.
		if (getString(R.string.best_answer_ba_title).equals(title)
				&& !mIsLocal) {
			overridePendingTransition(R.anim.fade_in, R.anim.out_to_buttom);
		}

		// SINGLE_TOP reuses the target if it is already on top instead of stacking a copy. The
		// target is the push-time activity, or GuideActivity when none was recorded.
		if (mIsLaunchMain) {
			Intent intent = new Intent(this,
					mCurrentActivity == null ? GuideActivity.class
							: mCurrentActivity.getClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

		}
	}
}
