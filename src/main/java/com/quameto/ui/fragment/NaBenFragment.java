/*
 * Builds a home tab made of three parts: a banner carousel fed by ChannelServiceProvider, a grid
 * of tool icons taken from the ad request model's pending ads, and a fixed set of entries that
 * open local articles. getChildRootView inflates the layout only once and reuses it later. On
 * every call it reloads an article map from assets with Gson, wires the views and calls
 * updateData. The tool grid is rebuilt from getPendingAds when the views are set up and again on
 * each onReceiveData. onClick finds articles in that map by resource string value, so the map must
 * have loaded before the entries are clicked.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.Article;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.WebViewLauncher;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtil;
import com.quameto.b.request.AdDownloadRequest;
import com.quameto.b.request.Request;
import com.quameto.provider.AdHelper;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.ArticleListActivity;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.ToolGridAdapter;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class NaBenFragment extends BaseNetWorkFragment<List<AdDownloadItem>, Integer>
		implements View.OnClickListener {

	/**
	 * Set from getActivity in getChildRootView before initViews runs, because updateBottomTools
	 * passes it to the grid adapter.
	 */
	private Context mContext;
	// 新手入门 驾照业务
	private Map<String, Article> arts;

	// 底部ICON按钮
	private NoScrollGridView bottom_tools;
	private View mBottomToolsContainer;
	ToolGridAdapter mBottomToolsAdapter;
	/**
	 * Made once and set again on each new grid adapter in updateBottomTools.
	 */
	private AdapterView.OnItemClickListener mBottomToolsClickListener = new NaBenBottomToolsItemClickListener(
			this);
	private ScollBanner mBanner;
	private ScollBannerAdapter mBannerAdapter;
	private View mRootView;
	private AdDownloadRequest mAdDownloadModel;
	private CircleHomeView vHomeView;

	/**
	 * Passes the id as extra "type" and the title as extra "title".
	 */
	private void goToArticleList(String id, String articleTitle) {
		Intent it = new Intent(mContext, ArticleListActivity.class);
		it.putExtra("type", id);
		it.putExtra("title", articleTitle);
		startActivity(it);
	}

	/**
	 * A null item at the position is ignored. Otherwise the item name is logged with the prefix
	 * "Drivernecessarily_" and the item's action is handed to ActionRouter.
	 */
	final void handleAction(final ToolGridAdapter adapter, final int position) {
        AdDownloadItem item = (AdDownloadItem) adapter.getItem(position);
        if (item != null) {
			writeToStatistical("Drivernecessarily_" + item.getItemname(), true);
			ActionRouter.openAction(getActivity(), item.getAction());
		}
	}



	/**
	 * The adapter and click listener are attached even when the list is null or empty. The banner
	 * is made visible only for a non-empty list; otherwise it keeps the visibility set in the
	 * layout.
	 */
	private void initBannerData() {
		mBanner = (ScollBanner) mRootView.findViewById(R.id.ad_banner);
		List<BannerData> list = ChannelServiceProvider.getInstance(getActivity()).getBanners(6);
		mBannerAdapter = new ScollBannerAdapter(getActivity(), list);
		mBannerAdapter.addBannerClickListener(new NaBenBannerClickListener(this));
		mBanner.setAdapter(mBannerAdapter);
		if (list != null && !list.isEmpty()) {
			mBanner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected View getChildRootView(LayoutInflater inflater) {
		// Inflated once. A later call first detaches the cached view from its old parent, because
		// Android will not add a view that already has a parent.
		if (null == mRootView) {
			mRootView = inflater.inflate(
					R.layout.fragment_home_naben, null);

			initBannerData();
		}else{
			ViewGroup p = (ViewGroup)mRootView.getParent();
			p.removeView(mRootView);
		}
		mContext = getActivity();

		InputStream in;
		try {
			in = mContext.getAssets().open("article_json/article_map");
			String inContent = FileUtil.readStream(mContext, in);
			arts = new com.google.gson.GsonBuilder()
			.enableComplexMapKeySerialization()
			.create()
			.fromJson(inContent, new ArticleMapTypeToken(this).getType());
		} catch (com.google.gson.JsonSyntaxException e) {
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		// initViews binds the grid fields that updateBottomTools reads, so it runs before
		// updateData.
		initViews();
		updateData();
		return mRootView;
	}

	private void initViews() {
		vHomeView = (CircleHomeView)mRootView.findViewById(R.id.vHome);
		vHomeView.setHomeType(4);
		bottom_tools = (NoScrollGridView) mRootView
				.findViewById(R.id.bottom_tools);
		mBottomToolsContainer = (View) mRootView
				.findViewById(R.id.bottom_tools_container);

		// Each of these ten ids must exist in the layout, or findViewById returns null and setting
		// the listener throws.
		setOnClickListener(new int[] { R.id.naben_jiazhao_jian,
				R.id.naben_jiazhao_lost, R.id.naben_jiazhao_guashi,
				R.id.naben_jiazhao_huanzheng, R.id.cheliang_caozuo_daquan,
				R.id.cheliang_teshu_tianqi, R.id.cheliang_yejian_xingshi,
				R.id.cheliang_shache_jiqiao, R.id.naben_xinshou_shigu,
				R.id.naben_xinshou_tingche });

		updateBottomTools();
	}

	private void setOnClickListener(int[] ids) {
		for (int i : ids) {
			mRootView.findViewById(i).setOnClickListener(this);
		}
	}

	private void updateBottomTools() {
		// Uses mAdDownloadModel, so getNetWorkModel must have run before this.
		List<AdDownloadItem> lst = mAdDownloadModel.getPendingAds();
		// A null or empty list hides the whole container. A non-empty list builds a new adapter on
		// each call.
		if (lst != null && lst.size() > 0) {
			mBottomToolsContainer.setVisibility(View.VISIBLE);
			mBottomToolsAdapter = new ToolGridAdapter(mContext,
					lst);
			bottom_tools.setAdapter(mBottomToolsAdapter);
			bottom_tools.setOnItemClickListener(mBottomToolsClickListener);
		} else {
			mBottomToolsContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected Request<List<AdDownloadItem>, Integer> getNetWorkModel(
			Context mContext) {
		mAdDownloadModel = AdHelper.getInstance(getActivity());
		return mAdDownloadModel;
	}

	/**
	 * Overrides the base class's default with a fixed true.
	 */
	@Override
	protected boolean interceptDisplay() {
		return true;
	}

	/**
	 * Fixed Integer parameter that the base class hands to the ad request model.
	 */
	@Override
	protected Integer getParams() {
		return 2;
	}

	@Override
	public void onReceiveData(List<AdDownloadItem> data) {
		updateBottomTools();
	}

	public void updateBannerData(List<BannerData> bannerData) {
		// Does nothing before initBannerData has built the banner, or when given null. An empty
		// list still restarts the banner but hides it.
		if (mBannerAdapter != null && mBanner != null && bannerData!=null) {
			mBannerAdapter.setDataList(bannerData);
			mBannerAdapter.notifyDataSetChanged();
			mBanner.start();
			if(!bannerData.isEmpty()){
				mBanner.setVisibility(View.VISIBLE);
			}else{
				mBanner.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Each case logs its own event and looks up the article under the string resource value of
		// the same name. Nine cases open the article's url in a local web view; the last one opens
		// the article list instead.
		Article article;
		switch (view.getId()) {
		case R.id.naben_jiazhao_jian:
			writeToStatistical("Licence_nianshen", false);
			article = arts.get(getResources().getString(
					R.string.naben_jiazhao_jian));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.naben_jiazhao_huanzheng:
			writeToStatistical("Licence_huanzheng", false);
			article = arts.get(getResources().getString(
					R.string.naben_jiazhao_huanzheng));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.naben_jiazhao_lost:
			writeToStatistical("Licence_yishi", false);
			article = arts.get(getResources().getString(
					R.string.naben_jiazhao_lost));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.naben_jiazhao_guashi:
			writeToStatistical("Licence_guashi", false);
			article = arts.get(getResources().getString(
					R.string.naben_jiazhao_guashi));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.cheliang_caozuo_daquan:
			writeToStatistical("Licence_caozuodaquan", false);
			article = arts.get(getResources().getString(
					R.string.cheliang_caozuo_daquan));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.cheliang_teshu_tianqi:
			writeToStatistical("Licence_teshutianqi", false);
			article = arts.get(getResources().getString(
					R.string.cheliang_teshu_tianqi));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.cheliang_yejian_xingshi:
			writeToStatistical("Licence_yejianjiqiao", false);
			article = arts.get(getResources().getString(
					R.string.cheliang_yejian_xingshi));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.cheliang_shache_jiqiao:
			writeToStatistical("Licence_shachejiqiao", false);
			article = arts.get(getResources().getString(
					R.string.cheliang_shache_jiqiao));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.naben_xinshou_shigu:
			writeToStatistical("Licence_shiguchuli", false);
			article = arts.get(getResources().getString(
					R.string.naben_xinshou_shigu));
			WebViewLauncher.openLocalWebView(mContext, article.getTitle(),
					article.getUrl());
			break;
		case R.id.naben_xinshou_tingche:
			writeToStatistical("Licence_tingche", false);
			article = arts.get(getResources().getString(
					R.string.naben_xinshou_tingche));
			// Concatenating with "" turns the article id into the String extra that
			// goToArticleList expects.
			goToArticleList("" + article.getId(), article.getTitle());
			break;
		default:
			break;
		}
	}
}
