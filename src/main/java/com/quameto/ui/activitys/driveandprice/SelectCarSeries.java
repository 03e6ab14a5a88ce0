/*
 * Second step of the picker chain: lists the series of the chosen brand, grouped by manufacturer
 * name. It reads the SubmitCarTypeInfo passed as "car_info" and requests
 * "brand/<carBrandId>/firmline" through CarBrandRightTask. A tap adds series id, name and icon to
 * that same object before opening SelectCarType. The completed info returned from SelectCarType
 * goes back to SelectCarBrand under "result", and this screen finishes.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Intent;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.BrandListAdapter;
import com.quameto.ui.views.PinnedHeaderItemClickListener;
import com.quameto.ui.views.PinnedHeaderListView;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCarSeries extends BaseNetWorkActivity<CarBrandRight, BaseRequest> {
    private SubmitCarTypeInfo carInfo;
    public static final int REQUEST_CODE = 2;
    BrandListAdapter mBrandListAdapter;
    /**
     * Shared with the adapter, so onReceiveData refills it in place.
     */
    private LinkedHashMap<String, List<CarBrandRight.ListEntity.ClistEntity>> mCurrentMaps = new LinkedHashMap<String, List<CarBrandRight.ListEntity.ClistEntity>>();
    private BaseNetworkModel<CarBrandRight, BaseRequest> mNetWork;
    private ParamSignedRequest mNetParams;

    /**
     * Created at field initialization and attached to the list in initViews.
     */
    private PinnedHeaderItemClickListener onItemClickListener = new SeriesItemClickListener(this);
    private PinnedHeaderListView mCarList;

    @Override
    protected int getContentResId() {

        return R.layout.activity_select_car_type;
    }

    @Override
    protected void initViews() {
        // The chain object from SelectCarBrand must carry carBrandId, since getRequestParams builds the
        // URL from it.
        carInfo = (SubmitCarTypeInfo) getIntent().getSerializableExtra("car_info");
        mBrandListAdapter = new BrandListAdapter<CarBrandRight.ListEntity.ClistEntity>(this,
                mCurrentMaps);
        mCarList = (PinnedHeaderListView) findViewById(R.id.all_brand);
        mCarList.setAdapter(mBrandListAdapter);
        mCarList.setMyOnItemClickListener(onItemClickListener);
        updateData(getRequestParams());
    }

    /**
     * Matches REQUEST_CODE 2 from onCarItemClick and forwards the completed info one step back up
     * the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            if (SelectCarSeries.REQUEST_CODE == requestCode) {
                carInfo = (SubmitCarTypeInfo) data.getSerializableExtra("result");
                Intent intent = new Intent();
                intent.putExtra("result", carInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected String getSubTitle() {
        return "选择车系";
    }

    /**
     * Writes into the carInfo received from SelectCarBrand, so the brand fields set there travel
     * on together with the series fields.
     */
    public void onCarItemClick(CarBrandRight.ListEntity.ClistEntity clistEntity) {
        carInfo.carSeriesId = clistEntity.getCid();
        carInfo.carSeriesName = clistEntity.getName();
        carInfo.carPicUrl = clistEntity.getIcon();
        Intent seriesIntent = new Intent(mContext,
                SelectCarType.class);
        seriesIntent.putExtra("car_info", carInfo);
        startActivityForResult(seriesIntent, SelectCarSeries.REQUEST_CODE);
    }


    private BaseRequest getRequestParams() {

        mNetParams = new SeriesParamsRequest(this);
        // For a carBrandId of "57", the tail URL becomes "brand/57/firmline".
        mNetParams.setTailUrl("brand/" + carInfo.carBrandId + "/firmline");
        return mNetParams;
    }

    @Override
    protected Request<CarBrandRight, BaseRequest> getNetWorkModel() {
        mNetWork = new CarBrandRightTask(this, mContext);
        return mNetWork;
    }


    /**
     * Groups series by firm name, and entries sharing a firm name are merged. Firms F1, F2, F1
     * give two sections, with F1 holding both clists in order. A null response or list shows the
     * no-series toast and leaves the earlier sections untouched.
     */
    @Override
    public void onReceiveData(CarBrandRight carBrandRight) {
        if (carBrandRight != null && carBrandRight.getList() != null) {
            mCurrentMaps.clear();
            for (CarBrandRight.ListEntity listEntity : carBrandRight.getList()) {
                List<CarBrandRight.ListEntity.ClistEntity> list = mCurrentMaps.get(listEntity
                        .getFirmName());
                if (list == null) {
                    list = new ArrayList<CarBrandRight.ListEntity.ClistEntity>();
                    mCurrentMaps.put(listEntity.getFirmName(), list);
                }
                list.addAll(listEntity.getClist());
            }
            mBrandListAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(mContext, "该品牌暂无车系");
        }
    }
}
