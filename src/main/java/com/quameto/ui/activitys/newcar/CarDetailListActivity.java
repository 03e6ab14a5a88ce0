/*
 * Shows a paged list of cars filtered by one entity passed in the intent, whose kind comes from
 * the INTENT_FIND_PARAM extra. initViews picks the filter and the title, binds the pull-to-refresh
 * list to mClist through HotSaleAdapter, and loads the first page through setParamsAndUpdateData.
 * Each response reaches handlerResult through onReceiveData, which appends rows and advances
 * pageIndex. A pull from the list end calls onRefresh, which stops once lastPage reads 1 and
 * otherwise requests another page. mNetWorkModel is assigned only inside getNetWorkModel, so
 * getMoreData needs that call to have happened first.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.bean.newcar.KeyValueBean.LevelEntity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.HotSaleAdapter;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarDetailListActivity extends BaseNetWorkActivity<HotCarType, BaseRequest> implements OnPullRefreshListener<ListView> {
    private PullToRefreshListView mCarList;
    private HotSaleAdapter mSaleAdapter;

    /**
     * param holds the entity's id or key, and param_k holds a one-letter tag for its kind ("b",
     * "p" or "l"). Both stay null when INTENT_FIND_PARAM is not 1, 2 or 3.
     */
    String param = null;
    String param_k = null;
    String brandName;
    private BaseNetworkModel<HotCarType, BaseRequest> mNetWorkModel;
    private BaseRequest mNetParams;
    List<HotCarType.ClistEntity> mClist;
    private final int PAGE_SIZE = 20;
    /**
     * Copied from each response, where 1 means there is no further page. The starting 0 lets the
     * first pull go through.
     */
    private int lastPage = 0;
    /**
     * Starts at 1 and rises once per response that carries a list, so it reads 2 after the first
     * page arrives.
     */
    int pageIndex = 1;

    @Override
    protected int getContentResId() {
        return R.layout.activity_newcar_car_list;
    }

    @Override
    protected Request<HotCarType, BaseRequest> getNetWorkModel() {
        mNetWorkModel = new HotCarListRequest(this, this);
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "";
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        int findParam = intent.getIntExtra("INTENT_FIND_PARAM", 0);
        String title = null;
        mClist = new ArrayList<HotCarType.ClistEntity>();

        // Cases 2 and 3 read the same LevelEntity extra and differ only in the tag. Every case
        // calls getters on the INTENT_ENTITY extra, so the extra must be present. Any other value
        // leaves the title null.
        switch (findParam) {
            case 1:
                CarBrandAllListEntity entity = (CarBrandAllListEntity) intent.getSerializableExtra("INTENT_ENTITY");
                title = entity.getName();
                param = entity.getPid();
                param_k = "b";
                brandName = title;
                break;
            case 2: {
                KeyValueBean.LevelEntity entity1 = (LevelEntity) intent.getSerializableExtra("INTENT_ENTITY");
                title = entity1.getValue();
                param = entity1.getKey();
                param_k = "p";
            }
                break;
            case 3: {
                KeyValueBean.LevelEntity entity1 = (LevelEntity) intent.getSerializableExtra("INTENT_ENTITY");
                title = entity1.getValue();
                param = entity1.getKey();
                param_k = "l";
            }
                break;
        }
        setTitle(title);

        // brandName is set only in case 1, so for the other filters the adapter receives null.
        mSaleAdapter = new HotSaleAdapter(this, mClist, 2);
        mSaleAdapter.setBrandName(brandName);
        mCarList = (PullToRefreshListView) findViewById(R.id.inner_data_container);
        mCarList.setAdapter(mSaleAdapter);
        // Pulling from the end of the list triggers onRefresh, which makes the gesture load more
        // rows instead of reloading.
        mCarList.setMode(PullMode.PULL_FROM_END);
        mCarList.setOnItemClickListener(new CarDetailItemClickListener(this));
        mCarList.setOnRefreshListener(this);

        initParams();
        setParamsAndUpdateData(mNetParams);

    }


    private void initParams() {
        mNetParams = new CarDetailListParams(this);
        mNetParams.setTailUrl("line");
    }

    @Override
    public void onReceiveData(HotCarType data) {
        handlerResult(data);
    }


    /**
     * A response with a null list still updates lastPage and ends the spinner. It leaves pageIndex
     * unchanged, so the same page is asked for again.
     */
    final void handlerResult(HotCarType carType) {
        lastPage = carType.getLastpage();
        if (carType.getClist() != null) {
            this.pageIndex += 1;
            mClist.addAll(carType.getClist());
            mSaleAdapter.notifyDataSetChanged();
        }
        // Runs whether or not rows arrived, so the pull indicator stops in both cases.
        mCarList.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {
        // Once the server has flagged the final page, this shows a last-page toast instead of
        // sending a request.
        if (lastPage == 1) {
            mCarList.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            getMoreData();
        }
    }

    private void getMoreData() {
        // Builds a new params object for every request instead of reusing the one made in
        // initViews.
        initParams();
        mNetWorkModel.request(mNetParams, new HotCarListCallback(this));
    }
}
