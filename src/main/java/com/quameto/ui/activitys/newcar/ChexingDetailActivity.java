/*
 * Shows one car model with the dealers that sell it. initViews reads the series CarInfo and the
 * model CarBrand2 from the intent. It stacks an info header and a filter-button header above a
 * FranchiserAdapter bound to mCurrentfranchiser, then requests "product/<id>/overview".
 * onReceiveData fills the header, wires the inquiry, test-drive and picture clicks, and splits the
 * dealers into 4S (type 1) and combined lists. The filter buttons copy one of the three lists into
 * mCurrentfranchiser and refresh. A second, floating copy of the filter appears while the in-list
 * header sits under the title bar, and the two copies keep the same button checked.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.ChexingDetailList;
import com.quameto.bean.newcar.ChexingDetailListCarInfoEntity;
import com.quameto.bean.newcar.ChexingDetailListFranchiserEntity;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.api.pic.CarBrand2;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.FranchiserAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型详情页面
 * 
 * */
public class ChexingDetailActivity extends BaseNetWorkActivity<ChexingDetailList, BaseRequest> implements
		OnScrollListener {
	/** 头部整个组件 */
	private View mSecondHeader;
	/** 车型详情数据对象 */
	ChexiDetailList.CarInfo mCarInfo;
	/** 商家数据列表 */
	List<ChexingDetailListFranchiserEntity> mAllfranchiser;
	/** 4S店 */
	List<ChexingDetailListFranchiserEntity> m4Sfranchiser;
	/** 综合店 */
	List<ChexingDetailListFranchiserEntity> mZHfranchiser;
	/** 当前组 */
	List<ChexingDetailListFranchiserEntity> mCurrentfranchiser;
	/** listview */
	private ListView mListView;
	/** 车型列表 */
	CarBrand2 mEntity;
	/** header */
	private View mHeaderView;
	/** 网络请求参数 */
	private ParamSignedRequest mNetParams;
	/** intent */
	private Intent mIntent;
	private String TAG = "ChexingDetailActivity";
	/** adapter 适配器 */
	private FranchiserAdapter mAdapter;
	/** radiogroup 浮动布局 */
	private RadioGroup mFloatView;
	/**
	 * Same key string as XunShiJiaActivity.INTENT_CARINFO, so the CarInfo put under it here is
	 * read there.
	 */
	public static final String INTENT_CARINFO = "INTENT_CARINFO";
	/**
	 * Handles the floating group's buttons; the in-list buttons use this activity's onClick
	 * instead.
	 */
	private FranchiserFilterClickListener groupClickListener;/* 筛选组件 */

	@Override
	protected int getContentResId() {
		return R.layout.activity_newcar_cartype_detail;
	}

	@Override
	protected Request<ChexingDetailList, BaseRequest> getNetWorkModel() {
		return new ChexingDetailRequest(this, this);
	}

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	protected void initViews() {
		mIntent = getIntent();
		// These lists are created before the adapter, which holds mCurrentfranchiser. That list is
		// never reassigned, only cleared and refilled.
		mCurrentfranchiser = new ArrayList<ChexingDetailListFranchiserEntity>();
		m4Sfranchiser = new ArrayList<ChexingDetailListFranchiserEntity>();
		mZHfranchiser = new ArrayList<ChexingDetailListFranchiserEntity>();
		// The floating filter starts hidden; onScroll shows it once the in-list filter scrolls up
		// under the title bar.
		mFloatView = (RadioGroup) findViewById(R.id.chexi_area);
		/** 浮动布局隐藏 */
		mFloatView.setVisibility(View.GONE);
		// Must be present, since onReceiveData reads its image count and writes its icon.
		mCarInfo = (ChexiDetailList.CarInfo) mIntent.getSerializableExtra(INTENT_CARINFO);
		mEntity = (CarBrand2) mIntent.getSerializableExtra("INTENT_ENTITY");
		mHeaderView = View.inflate(this, R.layout.header_newcar_detail, null);
		mAdapter = new FranchiserAdapter(this, mCurrentfranchiser, mHeaderView);
		mListView = (ListView) findViewById(R.id.car_list);
		/** header */
		mSecondHeader = View.inflate(mContext, R.layout.item_newcar_hotsale_chexing_group, null);
		// The info header goes in at position 0 and the filter header at 1. handGroup2 relies on
		// that order to scroll to the filter.
		mListView.addHeaderView(mHeaderView);
		mListView.addHeaderView(mSecondHeader);
		mListView.setAdapter(mAdapter);
		// Runs after both headers are added, because it looks up the in-list filter buttons
		// through mListView.
		initRadioGroup();
		((TextView) mHeaderView.findViewById(R.id.car_name)).setText(mEntity.getName());
		mListView.setOnScrollListener(this);
		mNetParams = new CityParamsProvider(this);
		setTitle(mEntity.getName());
		// An id of "55" gives the tail "product/55/overview".
		mNetParams.setTailUrl("product/" + mEntity.getId() + "/overview");
		setParamsAndUpdateData(mNetParams);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own views first; only the three filter ids are handled here.
		super.onClick(v);
		switch (v.getId()) {
		// mAllfranchiser is null until data arrives, so clicking "all" before then leaves the list
		// empty.
		case R.id.btn_all:
			// The adapter holds this same list, so clearing it, refilling it and notifying changes
			// the rows without a new adapter.
			mCurrentfranchiser.clear();
			if (mAllfranchiser != null) {
				mCurrentfranchiser.addAll(mAllfranchiser);
			}
			handGroup1((CompoundButton) v);
			break;
		case R.id.btn_4s:
			mCurrentfranchiser.clear();
			// m4Sfranchiser stays empty until onReceiveData sorts the dealers, so this shows no
			// rows before then.
			mCurrentfranchiser.addAll(m4Sfranchiser);
			handGroup1((CompoundButton) v);
			break;
		case R.id.btn_zh:
			mCurrentfranchiser.clear();
			mCurrentfranchiser.addAll(mZHfranchiser);
			handGroup1((CompoundButton) v);
			break;
		default:
			break;
		}
	}

	/**
	 * Used for in-list button clicks. It checks the floating button with the same id so both
	 * groups show the same choice, then redraws the rows.
	 */
	private void handGroup1(CompoundButton v) {
		RadioButton mRadioButton = (RadioButton) mFloatView.findViewById(v.getId());
		mRadioButton.setChecked(true);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * The mirror of handGroup1, for the floating group. It redraws, checks the in-list button with
	 * the same id, then scrolls. With two headers, getHeaderViewsCount() - 1 is 1, the filter
	 * header's position, so the filter lands at the top.
	 */
	final void handGroup2(CompoundButton v) {
		mAdapter.notifyDataSetChanged();
		RadioButton mRadioButton = (RadioButton) mListView.findViewById(v.getId());
		mRadioButton.setChecked(true);
		mListView.setSelection(mListView.getHeaderViewsCount() - 1);
	}

	/** 初始化浮动组 */
	private void initRadioGroup() {
		// Both groups use the ids btn_all, btn_4s and btn_zh. Taps on the in-list buttons reach
		// onClick, and taps on the floating ones reach groupClickListener.
		groupClickListener = new FranchiserFilterClickListener(this);
		((RadioButton) mListView.findViewById(R.id.btn_all)).setOnClickListener(this);
		((RadioButton) mListView.findViewById(R.id.btn_4s)).setOnClickListener(this);
		((RadioButton) mListView.findViewById(R.id.btn_zh)).setOnClickListener(this);
		((RadioButton) mFloatView.findViewById(R.id.btn_all)).setOnClickListener(groupClickListener);
		((RadioButton) mFloatView.findViewById(R.id.btn_4s)).setOnClickListener(groupClickListener);
		((RadioButton) mFloatView.findViewById(R.id.btn_zh)).setOnClickListener(groupClickListener);
	}

	@Override
	public void onReceiveData(ChexingDetailList data) {
		// The header's icon and specs come from the response, while the name of the series stays
		// as set in initViews.
		ChexingDetailListCarInfoEntity mCarInfoEntity = data.getCarInfo();
		/** 车型名称 */
		final HotCarType.ClistEntity mCarTypeEntity = new HotCarType.ClistEntity();
		((TextView) mHeaderView.findViewById(R.id.car_level)).setText("级别：" + mCarInfoEntity.getLevel());
		((TextView) mHeaderView.findViewById(R.id.car_pailiang)).setText("排量：" + mCarInfoEntity.getDisplacement());
		((TextView) mHeaderView.findViewById(R.id.car_biansu)).setText("变速箱：" + mCarInfoEntity.getGearbox());
		((SimpleDraweeView) mHeaderView.findViewById(R.id.car_icon)).setImageURI(Uri.parse(mCarInfoEntity.getIcon()));
		mCarTypeEntity.setName(mCarInfoEntity.getCarTypeName());
		mCarTypeEntity.setIcon(mCarInfoEntity.getIcon());
		// The cid here is the model id from the CarBrand2, not the series cid.
		mCarTypeEntity.setCid(mEntity.getId());
		mCarTypeEntity.setBrandName(mEntity.getBrandName());
		final Intent mXunIntent = new Intent(mContext, XunShiJiaActivity.class);
		mXunIntent.putExtra("INTENT_ENTITY", mCarTypeEntity);
		// INTENT_CHEXING makes XunShiJiaActivity read INTENT_CARINFO for the series name and post
		// type "0".
		mXunIntent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", XunShiJiaActivity.INTENT_CHEXING);
		mXunIntent.putExtra(INTENT_CARINFO, mCarInfo);
		mHeaderView.findViewById(R.id.btn_xundijia).setOnClickListener(
				new ChexingDetailClickListener(this, mXunIntent));
		// ShiJiaClickListener adds the test-drive QUERY_TYPE to this same Intent before starting
		// it.
		mHeaderView.findViewById(R.id.btn_shijia).setOnClickListener(new ShiJiaClickListener(this, mXunIntent));
		// Same rule as the series page: "0" hides the count and leaves the icon without a click
		// listener; any other count links to the gallery.
		if (mCarInfo.getImageCount().equals("0")) {
			mHeaderView.findViewById(R.id.pic_count).setVisibility(View.GONE);
		} else {
			((TextView) mHeaderView.findViewById(R.id.pic_count)).setText(mCarInfo.getImageCount() + "张图片");
			mHeaderView.findViewById(R.id.car_icon).setOnClickListener(
					new CarPicGroupClickListener(this, mCarTypeEntity));
		}
		/** 商家列表的数据 */
		mAllfranchiser = data.getFranchiser();
		// Stores the model icon on mCarInfo, the object CarPicGroupClickListener sends on when the
		// icon is tapped.
		mCarInfo.setIcon(mCarInfoEntity.getIcon());
		// The "all" view is what shows first.
		mCurrentfranchiser.addAll(mAllfranchiser);
		mAdapter.notifyDataSetChanged();
		/** 商家类型分配 */
		for (ChexingDetailListFranchiserEntity entity : data.getFranchiser()) {
			if (entity.getFranchiserType() == 1) {
				m4Sfranchiser.add(entity);
			} else {
				mZHfranchiser.add(entity);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int scrollY = view.getScrollY();
		final int hd[] = new int[2];
		final int title[] = new int[2];
		// hd[1] is the filter header's top edge on screen and maxPos is the bottom edge of the
		// title bar. If the title sits at y 50 with height 96, maxPos is 146. A header top of 140
		// shows the floating filter, and 300 hides it.
		mSecondHeader.getLocationOnScreen(hd);
		findViewById(R.id.rlTitle).getLocationOnScreen(title);
		final int height = findViewById(R.id.rlTitle).getHeight();
		final int maxPos = title[1] + height;

		if (hd[1] <= maxPos) {
			mFloatView.setVisibility(View.VISIBLE);
		} else if (hd[1] > maxPos) {
			mFloatView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
