/*
 * Shows a school's photos in a swipe pager with a "current/total" label. initViews reads the
 * DetailParams extra and builds request params with the tail URL detail/<id>/photo/list/. It then
 * starts the request through the base class, and JiaXiaoPicListDataTask performs it. onReceiveData
 * pulls the photo list out of the nested result map and builds the pager.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.JiaXioPicPageAdapter;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.DetailParams;

import java.util.List;

public class JiaXiaoPicListActivity extends BaseNetWorkActivity<LinkedTreeMap, BaseRequest> {
    private final String TAG = JiaXiaoPicListActivity.class.getSimpleName();
    TextView pageIndex;
    DetailParams mDetailParams;
    private ViewPager pics_pager;
    private BaseRequest simpleNetParams;

    @Override
    protected int getContentResId() {
        return R.layout.activity_jiaoxiao_pics;
    }

    @Override
    protected String getSubTitle() {
        return  "驾校风采";
    }

    @Override
    protected void initViews() {
        pics_pager = (ViewPager) findViewById(R.id.pics_pager);
        // The "detail_params" extra is required; its id is read immediately on the next lines.
        mDetailParams=(DetailParams) getIntent().getSerializableExtra("detail_params");
        simpleNetParams = new JiaXiaoPicListParams(JiaXiaoPicListActivity.this);
        simpleNetParams.setTailUrl("detail/"+mDetailParams.id+"/photo/list/");

        setParamsAndUpdateData(simpleNetParams);
    }

    @Override
    protected Request<LinkedTreeMap, BaseRequest> getNetWorkModel() {
        return new JiaXiaoPicListDataTask(this, this);
    }

    /**
     * Expects result["list"]["photolist"] to be a list of strings. The label starts at "1/N", so 8
     * photos show "1/8", and the page change listener receives the same list.
     */
    @Override
    public void onReceiveData(LinkedTreeMap result) {
        result=(LinkedTreeMap)result.get("list");
        List<String> list=(List<String>) result.get("photolist");
        pageIndex=(TextView) findViewById(R.id.pageIndex);
        pics_pager.setAdapter(new JiaXioPicPageAdapter(this, list));
        pageIndex.setText("1/"+list.size());
        pics_pager.setOnPageChangeListener(new JiaXiaoPicPageChangeListener(this, list));
    }
}
