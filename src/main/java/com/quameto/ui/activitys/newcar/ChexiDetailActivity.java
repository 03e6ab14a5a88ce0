/*
 * Shows one car series with its list of models. initViews reads a CarBrand2 from "INTENT_ENTITY",
 * puts its icon and name in a list header and requests "line/<id>" through the base network
 * activity. When the ChexiDetailList arrives, onReceiveData fills in level, displacement and
 * gearbox. It then builds a ClistEntity for the series, which feeds the inquiry button, the
 * test-drive button and the picture link, and sets the model list adapter. onReceiveData uses
 * mHeaderView and mEntity, so initViews must have run first.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.HotCarType.ClistEntity;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.api.pic.CarBrand2;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.ChexingDetailAdapter;

public class ChexiDetailActivity extends BaseNetWorkActivity<ChexiDetailList, ParamSignedRequest> {
	private String TAG = "ChexiDetailActivity";
	private BaseNetworkModel<ChexiDetailList, ParamSignedRequest> mNetModle;/*
																			 * 网络Model
																			 */
	private ParamSignedRequest mNetParams; /*
											 * 网络参数
											 */
	private ListView mListView; /* listview */
	private View mHeaderView; /* header */
	private CarBrand2 mEntity; /*
								 * 车系bean
								 */
	private Intent mIntent;

	@Override
	protected int getContentResId() {
		return R.layout.activity_newcar_cartype_detail;
	}

	@Override
	protected Request<ChexiDetailList, ParamSignedRequest> getNetWorkModel() {
		// The model is kept in mNetModle as well as handed back to the base class.
		mNetModle = new ChexiDetailRequest(this, this);
		return mNetModle;
	}

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	protected void initViews() {
		mIntent = getIntent();
		// Must be present with a non-null icon, because Uri.parse is called on the icon a few
		// lines below.
		mEntity = (CarBrand2) mIntent.getSerializableExtra("INTENT_ENTITY");
		mListView = (ListView) findViewById(R.id.car_list);
		/** 悬浮组件去掉 */
		findViewById(R.id.chexi_area).setVisibility(View.GONE);
		mHeaderView = View.inflate(this, R.layout.header_newcar_detail, null);
		// The header is added before any adapter is set, which older ListView versions require.
		mListView.addHeaderView(mHeaderView);
		((SimpleDraweeView) mHeaderView.findViewById(R.id.car_icon)).setImageURI(Uri.parse(mEntity.getIcon()));
		((TextView) mHeaderView.findViewById(R.id.car_name)).setText(mEntity.getName());
		mNetParams = new ChexiDetailParams(this);
		setTitle(mEntity.getName());
		// An id of "123" gives the tail "line/123".
		mNetParams.setTailUrl("line/" + mEntity.getId());
		// Starts the request; the parsed result comes back through onReceiveData.
		setParamsAndUpdateData(mNetParams);
	}

	@Override
	public void onReceiveData(final ChexiDetailList data) {
		final ChexiDetailList.CarInfo mCarInfo = data.getCarInfo();
		((TextView) mHeaderView.findViewById(R.id.car_level)).setText("级别：" + mCarInfo.getLevel());
		((TextView) mHeaderView.findViewById(R.id.car_pailiang)).setText("排量：" + mCarInfo.getDisplacement());
		((TextView) mHeaderView.findViewById(R.id.car_biansu)).setText("变速箱：" + mCarInfo.getGearbox());
		final ClistEntity mCarTypeEntity = new ClistEntity();
		mCarTypeEntity.setName(mCarInfo.getName());
		mCarTypeEntity.setIcon(mCarInfo.getIcon());
		mCarTypeEntity.setCid(mCarInfo.getCid());
		// The brand name is carried over from the CarBrand2 that CarDetailItemClickListener filled
		// from its list activity.
		mCarTypeEntity.setBrandName(mEntity.getBrandName());
		final Intent mXunIntent = new Intent(mContext, XunShiJiaActivity.class);
		mXunIntent.putExtra("INTENT_ENTITY", mCarTypeEntity);
		// INTENT_CHEXI tells XunShiJiaActivity to show only the series name and to post type "1".
		mXunIntent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", XunShiJiaActivity.INTENT_CHEXI);
		// Both header buttons get the same Intent instance.
		mHeaderView.findViewById(R.id.btn_xundijia).setOnClickListener(
				new ChexiDetailFirstClickListener(this, mXunIntent));
		mHeaderView.findViewById(R.id.btn_shijia).setOnClickListener(
				new ChexiDetailSecondClickListener(this, mXunIntent));
		// The image count is a string. With "12" the header shows "12张图片" and the icon opens the
		// gallery. With "0" the count is hidden and the icon gets no click listener.
		if (mCarInfo.getImageCount().equals("0")) {
			mHeaderView.findViewById(R.id.pic_count).setVisibility(View.GONE);
		} else {
			((TextView) mHeaderView.findViewById(R.id.pic_count)).setText(mCarInfo.getImageCount() + "张图片");
			mHeaderView.findViewById(R.id.car_icon).setOnClickListener(
					new ChexiDetailCarClickListener(this, mCarInfo, mCarTypeEntity));
		}
		/** 车型列表的数据 */
		mListView.setAdapter(new ChexingDetailAdapter(mContext, data, mCarTypeEntity.getBrandName()));
	}
}
