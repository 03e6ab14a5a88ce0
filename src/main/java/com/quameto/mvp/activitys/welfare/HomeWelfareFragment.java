/*
 * Runs the welfare tab: a coin-mall header, banners, a sign-in card with its gift list, three
 * special activity slots and a product list. The view is built once and reused. WelfarePresenter
 * loads data and calls back into the onSuccess and onFail methods, which fill the adapters and
 * bindings. The isNeedRefresh flag, set by those callbacks, decides whether a later resume or
 * unhide does a full loadData(false) or a lighter refresh(). Account changes and network changes
 * both redraw the coin header, and the sign-in marquee is stopped on pause and on any click.
 */
package com.quameto.mvp.activitys.welfare;

import com.dortefen.android.lib.commons.DensityUtil;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.talrevex.credits.CreditActivity;

import com.quameto.bean.Action;
import com.quameto.bean.GetHuodongList;
import com.quameto.bean.banner.BannerData;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountListener;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.kmer.databinding.WelfareFragmentBinding;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetFragment;
import com.quameto.mvp.model.bean.ApiGiftList;
import com.quameto.mvp.model.bean.ApiGiftReqList;
import com.quameto.mvp.model.bean.ApiWelfareProduct;
import com.quameto.analytics.Analytics;
import com.quameto.ui.activitys.TaskListActivity;
import com.quameto.ui.activitys.examgroup.photo.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWelfareFragment extends BaseNetFragment implements AccountListener, SignClickHelper.SignListener, WelfareContract.WelfareView {
	private WelfareBannerAdapter bannerAdapter;
	private WelfareProductAdapter productAdapter;
	private GiftListAdapter adapter;

	private WelfarePresenter presenter;

	private WelfareFragmentBinding binding;
	private boolean isMarquee = true;
	private SignClickHelper signOnclick;
	private View mRootView;
	private boolean isNeedRefresh = true;
	private boolean isFirstLoad = true;
	private List<GetHuodongList.HuodongBean> specials;

	@Override
	public void initViews() {
		initView();
	}

	@Override
	public View getChildRoot() {
		// The root view is kept across calls. On later calls it is first detached from its old
		// parent, since Android refuses to add a view that already has a parent.
		if (mRootView == null) {
			binding = WelfareFragmentBinding.inflate(LayoutInflater.from(mContext));
			mRootView = binding.getRoot();
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		return mRootView;
	}


	private void initView() {
		if (AppUtils.needReset()) {
			UserPrefs.reset();
		}
		// The presenter must exist before SignClickHelper is built from it, and signOnclick must
		// be set before initGifts passes it to the binding.
		presenter = new WelfarePresenter(this, getStateView(), mContext);
		presenter.loadData(true);
		signOnclick = new SignClickHelper(mContext, presenter);
		signOnclick.setSignListener(this);

		initCoin();
		initBanner();
		initGifts();
		setClickListener();
		initListView();
		initLoginListener();
	}

	private void initLoginListener() {
		AccountManager.getInstance(mContext).addListener(this);
	}

	/**
	 * 金币商城的元素
	 */
	private void initCoin() {
		updateCoinState();

		binding.coinLayout.btnLogin.setOnClickListener(this);
		binding.coinLayout.rlRecord.setOnClickListener(this);
		binding.coinLayout.rlTask.setOnClickListener(this);
	}

	/**
	 * 更新金币商城上方的布局，如果没网的话，显示无网络
	 * 如果没有登录的话，显示登录
	 */
	private void updateCoinState() {
		// The flipper children are: 1 for no network, 0 for the login prompt and 2 for the
		// logged-in coin view. Network is checked first, so an offline user always sees child 1.
		boolean isNetWorking = NetworkUtils.isNetworkAvailable(mContext);
		if (!isNetWorking) {
			binding.coinLayout.stateFlipper.setDisplayedChild(1);
		} else if (!AccountManager.getInstance(mContext).checkLogin()) {
			binding.coinLayout.stateFlipper.setDisplayedChild(0);
		} else {
			binding.coinLayout.stateFlipper.setDisplayedChild(2);
		}
	}

	private void initListView() {
		productAdapter = new WelfareProductAdapter(mContext);
		binding.productList.setAdapter(productAdapter);
	}

	private void initBanner() {
		bannerAdapter = new WelfareBannerAdapter(mContext);
		List<BannerData> bannerDatas = ChannelServiceProvider.getInstance(getActivity()).getBanners(10);
		if (bannerDatas != null && bannerDatas.size() > 0) {
			binding.bannerLayout.setVisibility(View.VISIBLE);
			// The page indicator is hidden when there is only one banner. The pager scrolls by
			// itself every 4500 ms.
			binding.bannerView.pageIndicator.setVisibility(bannerDatas.size() == 1 ? View.GONE : View.VISIBLE);
		} else {
			binding.bannerLayout.setVisibility(View.GONE);
		}
		bannerAdapter.setData(bannerDatas);
		binding.bannerView.bannerPager.setAdapter(bannerAdapter);
		binding.bannerView.pageIndicator.setViewPager(binding.bannerView.bannerPager);
		binding.bannerView.bannerPager.startAutoScroll(4500);
	}

	private void initGifts() {
		binding.setSignOnclick(signOnclick);
		adapter = new GiftListAdapter(mContext);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		binding.signLayout.giftList.setLayoutManager(layoutManager);
		binding.signLayout.giftList.setHasFixedSize(true);
		binding.signLayout.giftList.addItemDecoration(new SpacesItemDecoration(5));
		binding.signLayout.giftList.setAdapter(adapter);
	}

	private void setClickListener() {
		binding.llSpecial1.setOnClickListener(this);
		binding.llSpecial2.setOnClickListener(this);
		binding.llSpecial3.setOnClickListener(this);
		binding.tvSub1.setOnClickListener(this);
		binding.tvSub2.setOnClickListener(this);
		binding.tvSub3.setOnClickListener(this);
		binding.tvSub4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click stops the marquee, including clicks on views that have no case below.
		stopMarquee();
		switch (v.getId()) {
			case R.id.tv_sub1:
				Analytics.onEvent("Tab_ClickIcon", "1");
				// Each icon opens the coin page with its own type value: -1, 3, 2 and 4 for the
				// four icons, 1 for records and 5 for the draw.
				jumpCoin(-1);
				break;
			case R.id.tv_sub2:
				Analytics.onEvent("Tab_ClickIcon", "2");
				jumpCoin(3);
				break;
			case R.id.tv_sub3:
				Analytics.onEvent("Tab_ClickIcon", "3");
				jumpCoin(2);
				break;
			case R.id.tv_sub4:
				Analytics.onEvent("Tab_ClickIcon", "4");
				jumpCoin(4);
				break;
			case R.id.btn_login:
				AccountManager.getInstance(mContext).openLoginPage();
				break;
			case R.id.ll_special1:
				Analytics.onEvent("Tab_ClickActivity", "1");
				// specials only holds lists of three or more items, set in onSucessSpecial. A
				// click before that happens is ignored.
				if (specials == null) {
					break;
				}
				Action action = specials.get(0).getAction();
				// A relative score-view URL is rewritten to a full one on the action object
				// itself, so later clicks find it already rewritten.
				if ("/apiscore/scoreview".equals(action.getUrl())) {
					action.setUrl(AppUtils.getFullUrl("apiscore/scoreview"));
				}
				ActionRouter.openAction(mContext, action);
				break;
			case R.id.ll_special2:
				Analytics.onEvent("Tab_ClickActivity", "2");
				if (specials == null) {
					break;
				}
				ActionRouter.openAction(mContext, specials.get(1).getAction());
				break;
			case R.id.ll_special3:
				Analytics.onEvent("Tab_ClickActivity", "3");
				if (specials == null) {
					break;
				}
				// A special whose title matches this string goes to the coin page with type 5 and
				// not to its own action.
				if ("驾校大抽奖".equals(specials.get(2).getTitle())) {
					jumpCoin(5);
				} else {
					ActionRouter.openAction(mContext, specials.get(2).getAction());
				}
				break;
			case R.id.rl_record://金币记录
				if (AccountManager.getInstance(mContext).checkLogin()) {
					jumpCoin(1);
				} else {
					AccountManager.getInstance(mContext).openLoginPage();
				}
				break;
			case R.id.rl_task:
				Analytics.onEvent("Tab_ClickTask");
				if (AccountManager.getInstance(mContext).checkLogin()) {
					mContext.startActivity(new Intent(mContext, TaskListActivity.class));
				} else {
					AccountManager.getInstance(mContext).openLoginPage();
				}
				break;
		}
	}

	/**
	 * Builds the act/transfer URL with the given type as a query parameter and opens it in
	 * CreditActivity.
	 */
	private void jumpCoin(int type) {
		Intent intent = new Intent();
		intent.setClass(mContext, CreditActivity.class);
		Map<String, String> map = new HashMap<>();
		map.put("type", String.valueOf(type));
		intent.putExtra("title", "兑换记录");
		intent.putExtra("url", AppUtils.buildUrl("act/transfer", map));
		startActivity(intent);
	}

	@Override
	public void onFail() {
		binding.coinLayout.stateFlipper.setDisplayedChild(1);
	}

	@Override
	public void onSucessSpecial(List<GetHuodongList.HuodongBean> specials) {
		// With fewer than three specials, the earlier specials stay in place and isNeedRefresh
		// stays true, so the next resume or unhide does a full loadData(false).
		if (specials == null || specials.size() < 3) {
			isNeedRefresh = true;
			return;
		}
		this.specials = specials;
		isNeedRefresh = false;
		binding.setSpecials(specials);
	}

	public void onSuccessBanner(List<BannerData> banner) {
		bannerAdapter.setData(banner);
	}

	@Override
	public void onSuccessProduct(List<ApiWelfareProduct.WelfareProduct> products) {
		// Products and specials both write isNeedRefresh, so whichever callback arrives last
		// decides. For example, good specials followed by an empty product list leave it true.
		if (products != null && products.size() > 0) {
			productAdapter.setData(products);
			isNeedRefresh = false;
		} else {
			isNeedRefresh = true;
		}
	}

	@Override
	public void onSuccessSign(ApiGiftList.Gift sign) {
		signOnclick.setGift(sign);
		binding.signLayout.setVariable(8, sign);
		binding.signLayout.executePendingBindings();
		// The marquee is set up only on the first sign result. Every result resets it and starts
		// it scrolling again.
		if (isMarquee) {
			binding.signLayout.marqueeView.init(getActivity().getWindowManager(), DensityUtil.dip2px(mContext, 100));
			isMarquee = false;
		}
		binding.signLayout.marqueeView.reset();
		binding.signLayout.marqueeView.startScroll();
		adapter.setDatas(sign.getGoodsList());
		// The coin balance comes from the type 3 entry of the gift list. If there is none, the
		// earlier text is kept.
		for (ApiGiftList.GoodsListEntity entity : sign.getGoodsList()) {
			if (entity.getType() == 3) {
				binding.coinLayout.coinCount.setText(entity.getCount());
				updateCoinState();
			}
		}
	}

	@Override
	public void onSuccessSign(ApiGiftReqList.Gift sign) {
		Analytics.onEvent("Tab", "ShowDaKaDialog", new String[]{"1"});
		signOnclick.setSignResult(sign);
		signOnclick.showSignDialog();
		LocationProvider.getInstance().setTaskState(101);
	}

	@Override
	public void onShowSign() {
		binding.signLayout.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void onToastSign(String msg) {
		// Falls back to a fixed network-error message when the presenter passes a null or empty
		// text.
		Toast.makeText(mContext, TextUtils.isEmpty(msg) ? "哎呀，网络不太好，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStartScroll() {
		binding.signLayout.marqueeView.startScroll();
	}

	@Override
	public void setPresenter(WelfareContract.Presenter presenter) {
	}

	@Override
	public void onNetworkChange() {
		super.onNetworkChange();
		updateCoinState();
	}

	@Override
	public void onPrepare() {
		presenter.refresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (isNeedRefresh) {
				presenter.loadData(false);
			} else {
				presenter.refresh();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopMarquee();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume skips reloading, and each later one reloads according to isNeedRefresh.
		// Every resume restarts the marquee.
		if (!isFirstLoad){
			if (isNeedRefresh) {
				presenter.loadData(false);
			} else {
				presenter.refresh();
			}
		}
		if(isFirstLoad){
			isFirstLoad = false;
		}
		onStartScroll();
	}

	@Override
	public void onLogout() {
		updateCoinState();
	}

	public void onTokenExpired() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with initLoginListener, so the account manager stops calling back into this
		// fragment once it is destroyed.
		AccountManager.getInstance(mContext).removeListener(this);
	}

	@Override
	public void onRefresh() {
		presenter.refresh();
	}

	@Override
	public void stopMarquee(){
		binding.signLayout.marqueeView.stopScroll();
	}
}
