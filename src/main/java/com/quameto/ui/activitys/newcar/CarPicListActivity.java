/*
 * Paged grid of a single picture category, opened with a PicType extra that supplies the title
 * plus the type id, name and count passed to the item listener. initViews loads the first page
 * through updateData. A pull from the grid's end calls onRefresh, which requests the next page
 * until a response comes back empty. Each response goes to handResult, which ends the refresh and
 * then either marks the last page or appends pictures and advances page.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.GridView;

import com.quameto.api.pic.PicType;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.CarPicAdapter;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshGridView;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarPicListActivity extends BaseNetWorkActivity<CarPicList, ParamSignedRequest> implements OnPullRefreshListener<GridView> {

    PullToRefreshGridView grid_pics;
    List<String> mPicList;
    PicType picListParams;
    private CarPicAdapter picListAdapter;
    /**
     * page starts at 1 and rises by one for each non-empty response.
     */
    int pageSize = 30;
    int page = 1;
    /**
     * Set only by an empty response, so one extra request is always made after the final non-empty
     * page.
     */
    private boolean isLastPage =false;
    Intent mIntent;

    private ParamSignedRequest generateNetParams() {
        ParamSignedRequest netParams = new CarPicListParams(CarPicListActivity.this);
        netParams.setTailUrl("productpic");
        return netParams;
    }

    final void handResult(CarPicList data) {
        // Called first so the pull indicator stops whichever way the result goes.
        grid_pics.onRefreshComplete();
        // getPicList must return non-null. An empty list is the only end-of-data signal this class
        // uses.
        if (data.getPicList().isEmpty()) {
            isLastPage=true;
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            page++;
            mPicList.addAll(data.getPicList());
            picListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_newcar_pic_list;
    }

    @Override
    protected Request<CarPicList, ParamSignedRequest> getNetWorkModel() {

        return new CarPicListRequest(this, this);
    }

    @Override
    protected String getSubTitle() {
        return "";
    }

    @Override
    protected void initViews() {
        mPicList = new ArrayList<String>();
        picListAdapter = new CarPicAdapter(mContext, mPicList);
        mIntent = getIntent();
        picListParams = (PicType) mIntent.getSerializableExtra("INTENT_ENTITY");

        grid_pics = (PullToRefreshGridView) findViewById(R.id.inner_data_container);
        generateNetParams();
        setTitle(picListParams.getPicTypeName());
        grid_pics.setAdapter(picListAdapter);
        // Pulling from the end triggers onRefresh, so the gesture loads the next page.
        grid_pics.setMode(PullMode.PULL_FROM_END);
        updateData(generateNetParams());
        grid_pics.setOnRefreshListener(this);
        grid_pics.setOnItemClickListener(new CarPicListItemClickListener(this, picListParams.getPicTypeId(), picListParams.getPicTypeName(), picListParams.getPicCount()));
    }

    @Override
    public void onReceiveData(CarPicList data) {
        handResult(data);
    }

    @Override
    public void onRefresh(PullRefreshView<GridView> refreshView) {
        // isLastPage is never cleared once set, so later pulls only show the toast.
        if(isLastPage){
            refreshView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        }else{
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // After the date-and-time label is set, the next page is requested. getNetWorkModel
        // returns a new CarPicListRequest on every call, so each pull uses a fresh model, and the
        // raw cast drops its type parameters.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        ((BaseNetworkModel) getNetWorkModel()).request(generateNetParams(), new CarPicListCallback(this));
        }
        
    }
}
