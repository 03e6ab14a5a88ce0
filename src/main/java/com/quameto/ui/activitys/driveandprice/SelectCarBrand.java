/*
 * Shows car brands grouped under pinned letter headers with a side letter index, as the first step
 * of the brand, series and type picker chain. initViews first shows whatever
 * CarBrandLoader.loadCarBrand returns, then requests fresh data through BrandListTask. Each
 * response regroups the list, rebuilds the index, and is saved with FileUtil as
 * "new_car_brand.json". Picking a brand opens SelectCarSeries with a new SubmitCarTypeInfo. The
 * completed info that comes back is forwarded to the caller under "result", and this screen
 * finishes.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.util.FileUtil;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.CarBrandLoader;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.BrandListAdapter;
import com.quameto.ui.views.LetterIndexView;
import com.quameto.ui.views.PinnedHeaderItemClickListener;
import com.quameto.ui.views.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择汽车品牌
 *
 */
public class SelectCarBrand extends BaseNetWorkActivity<CarBrand, ParamSignedRequest> {

    BrandListAdapter mBrandListAdapter;
    PinnedHeaderListView mBrandList;
    private LetterIndexView mLetterIndexView;
    /**
     * The adapter gets this same map in initViews, so handList2map clears and refills it in place
     * rather than replacing it.
     */
    LinkedHashMap<String, List<CarBrandAllListEntity>> mCurrentMaps = new LinkedHashMap<String, List<CarBrandAllListEntity>>();
    /**
     * Source of the side index letters, replaced on every handList2map call.
     */
    private List<CarBrandAllListEntity> mAllList;
    private BaseNetworkModel<CarBrand, ParamSignedRequest> mNetWorkModel;
    private String mBrandId;
    public static final String CAR_BRAND_ID = "car_brand_id";
    public static final String CAR_BRAND_NAME = "car_brand_name";
    public static final int REQUEST_CODE = 1;
    public static final String CAR_INFO = "car_info";
    private SubmitCarTypeInfo carInfo;


    @Override
    protected int getContentResId() {

        return R.layout.activity_select_car_brand;
    }

    /**
     * Built during field initialization, before initViews attaches it to the list.
     */
    private PinnedHeaderItemClickListener onItemClickListener = new BrandItemClickListener(this);


    @Override
    protected Request<CarBrand, ParamSignedRequest> getNetWorkModel() {
        mNetWorkModel = new BrandListTask(this, mContext);
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "选择品牌";
    }


    /**
     * Letters are deduplicated in order of first appearance. For example, sort letters A, A, B, C,
     * B give the index [A, B, C].
     */
    private void addSideBar() {
        LetterIndexView letterIndexView = new LetterIndexView(mContext);
        letterIndexView.setTextView((TextView) findViewById(R.id.dialog));
        letterIndexView.setTextColor(R.color.newcar_sidebar);
        List<String> strings = new ArrayList<String>();
        for (CarBrandAllListEntity cityInfo : mAllList) {
            if (!strings.contains(cityInfo.getSortLetter())) {
                strings.add(cityInfo.getSortLetter());
            }
        }

        letterIndexView.setLetters(strings.toArray(new String[strings.size()]));
        letterIndexView.setOnTouchingLetterChangedListener(new LetterTouchListener(this));

        LinearLayout container = (LinearLayout) findViewById(R.id.city_num);
        // Without this removal, every regroup after the first would add one more index view next
        // to the old one.
        if (mLetterIndexView != null) {
            container.removeView(mLetterIndexView);
        }
        mLetterIndexView = letterIndexView;
        container.addView(letterIndexView);
    }

    private ParamSignedRequest getRequestParams() {
        ParamSignedRequest mNetParams = new BrandParamsRequest(this);
        return mNetParams;
    }

    @Override
    protected void initViews() {
        mAllList = new ArrayList<CarBrandAllListEntity>();
        mBrandListAdapter = new BrandListAdapter<CarBrandAllListEntity>(mContext, mCurrentMaps);
        mBrandList = (PinnedHeaderListView) findViewById(R.id.all_brand);
        mBrandList.setMyOnItemClickListener(onItemClickListener);
        mBrandList.setAdapter(mBrandListAdapter);
        // The local copy is shown before the network answer arrives. If it is null, handList2map
        // returns and the list stays empty until onReceiveData.
        CarBrand carBrand = CarBrandLoader.loadCarBrand(mContext);
        handList2map(carBrand);
        ParamSignedRequest mNetParams = getRequestParams();
        updateData(mNetParams);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            // Passes the finished info from the series and type screens back to the caller under
            // the same "result" key, then closes this step.
            if (REQUEST_CODE == requestCode) {
                carInfo = (SubmitCarTypeInfo) data.getSerializableExtra("result");
                Intent intent = new Intent();
                intent.putExtra("result", carInfo);
                setResult(RESULT_OK, intent);
                finish();

            }
        }
    }

    /**
     * The new info holds only the brand pid and name. The series and type screens add their fields
     * to this same object as it moves down the chain.
     */
    public void onCarItemClick(CarBrandAllListEntity allListEntity) {

        mBrandId = allListEntity.getPid();
        String name = allListEntity.getName();
        carInfo = new SubmitCarTypeInfo();
        carInfo.carBrandId = mBrandId;
        carInfo.carBrandName = name;

        Intent seriesIntent = new Intent(SelectCarBrand.this,
                SelectCarSeries.class);
        seriesIntent.putExtra(CAR_INFO, carInfo);
        startActivityForResult(seriesIntent, REQUEST_CODE);
    }

    /**
     * Responses are regrouped and shown first, then written with FileUtil; a null response or a
     * context already gone skips both.
     */
    @Override
    public void onReceiveData(CarBrand carBrand) {
        if (mContext == null || carBrand == null) {
            return;
        }
        handList2map(carBrand);
        FileUtil.saveObject(mContext, "new_car_brand.json", carBrand);
    }

    /**
     * Groups brands by sort letter into sections. LinkedHashMap keeps sections in the order their
     * letter first appears in getAllList, so entries (A1,A), (B1,B), (A2,A) give {A:[A1,A2],
     * B:[B1]}.
     */
    public void handList2map(CarBrand carBrand) {
        if (carBrand == null) {
            return;
        }
        mAllList = carBrand.getAllList();
        mCurrentMaps.clear();
        for (CarBrandAllListEntity allListEntity : carBrand.getAllList()) {
            List<CarBrandAllListEntity> list = mCurrentMaps.get(allListEntity.getSortLetter());
            if (list == null) {
                list = new ArrayList<CarBrandAllListEntity>();
                mCurrentMaps.put(allListEntity.getSortLetter(), list);
            }
            list.add(allListEntity);
        }
        mBrandListAdapter.notifyDataSetChanged();
        // Each call replaces the letter index view in the container with a fresh one.
        addSideBar();

    }

}
