/*
 * Last step of the picker chain: lists the types of the chosen series in sections. A tap completes
 * the SubmitCarTypeInfo with type id and name and returns it to SelectCarSeries under RESULT. The
 * list comes from ChexiDetailTask for "line/<carSeriesId>", and its clist map is copied section by
 * section into the adapter's map.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Intent;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.BrandListAdapter;
import com.quameto.ui.views.PinnedHeaderItemClickListener;
import com.quameto.ui.views.PinnedHeaderListView;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class SelectCarType extends BaseNetWorkActivity<ChexiDetailList, ParamSignedRequest> {
    private SubmitCarTypeInfo carInfo;
    BrandListAdapter mBrandListAdapter;
    private ParamSignedRequest mNetParams;
    /**
     * Shared with the adapter, so onReceiveData clears and refills it in place.
     */
    private LinkedHashMap<String, List<ChexiDetailList.CarItem>> mCurrentMaps = new LinkedHashMap<String, List<ChexiDetailList.CarItem>>();
    private BaseNetworkModel<ChexiDetailList, ParamSignedRequest> mNetWork;
    private PinnedHeaderItemClickListener onItemClickListener = new TypeItemClickListener(this);
    private PinnedHeaderListView mCarList;

    public static final String RESULT = "result";


    @Override
    protected int getContentResId() {
        return R.layout.activity_select_car_type;
    }


    @Override
    protected void initViews() {
        // The chain must already hold carSeriesId, which getRequestParams puts in the URL.
        carInfo = (SubmitCarTypeInfo) getIntent().getSerializableExtra("car_info");
        mBrandListAdapter = new BrandListAdapter<ChexiDetailList.CarItem>(this,
                mCurrentMaps);
        mCarList = (PinnedHeaderListView) findViewById(R.id.all_brand);
        mCarList.setAdapter(mBrandListAdapter);
        mCarList.setMyOnItemClickListener(onItemClickListener);
        updateData(getRequestParams());

    }


    @Override
    protected String getSubTitle() {
        return "选择车型";
    }


    private ParamSignedRequest getRequestParams() {

        mNetParams = new TypeParamsRequest(this);
        // For a carSeriesId of "301", the tail URL becomes "line/301".
        mNetParams.setTailUrl("line/" + carInfo.carSeriesId);
        return mNetParams;
    }

    @Override
    protected Request<ChexiDetailList, ParamSignedRequest> getNetWorkModel() {
        mNetWork = new ChexiDetailTask(this, this);
        return mNetWork;
    }

    /**
     * A null or empty clist shows the no-type toast and keeps the earlier entries. Otherwise the
     * sections are copied in the returned map's iteration order.
     */
    @Override
    public void onReceiveData(ChexiDetailList data) {
        if (data != null && data.getClist() != null && !data.getClist().isEmpty()) {
            mCurrentMaps.clear();
            mCurrentMaps.putAll(data.getClist());
            mBrandListAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(mContext, "该品牌暂无车型");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * RESULT is "result", the key that SelectCarSeries, SelectCarBrand and FreeDriveAndLowPrice
     * each read back.
     */
    public void onCarItemClick(ChexiDetailList.CarItem clistEntity) {
        carInfo.carTypeId = clistEntity.getId();
        carInfo.carTypeName = clistEntity.getName();
        Intent mIntent = new Intent();
        mIntent.putExtra(SelectCarType.RESULT, carInfo);
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
