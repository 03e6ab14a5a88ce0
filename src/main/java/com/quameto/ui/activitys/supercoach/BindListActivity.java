/*
 * Shows a paged, pull-to-refresh list of coaches for the user's saved city and school, with a
 * search box, invite actions and a right-hand button to change school. Every request goes through
 * buildParams, which advances mPageIndex, and the error callbacks step it back. onReceiveData
 * replaces the list for page 1 and appends for later pages. onResume compares the saved city and
 * school ids with the ones last seen, and restarts at page 1 when either has changed.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.coach.BindCoachAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 选择驾校绑定教练列表页面
 */
public class BindListActivity extends BaseNetWorkActivity<BindCoachList, BindCoachListRequest> implements ResponseCallback<BindCoachList> {
    private String mCityId;
    private String mSchoolId;
    private PullToRefreshListView mListView;
    private LinearLayout mInviteView, mEmptyLayout;
    private TextView mEmptyInvite;
    EditText mSearchEdit;
    TextView mEmptyText;
    private BaseNetworkModel<BindCoachList, BindCoachListRequest> mNetWorkModel;
    private BindCoachAdapter mAdapter;
    /**
     * Page number of the latest request; it starts at 0 and becomes 1 with the first request.
     */
    int mPageIndex;

    /**
     * Last response received. loadData reads its lastpage flag, so this must be set before
     * loadData runs.
     */
    BindCoachList mData;

    String mSearchKeyword = "";

    private BindCoachListRequest buildParams() {
        // Incrementing before building the request gives every request a new page number: 1 on the
        // first load and 2 on the first pull-up.
        mPageIndex++;
        return new BindCoachListRequest(this);
    }

    final void loadData(boolean force) {
        // Unless forced, a response marked lastpage ends the pull with a toast instead of
        // requesting another page.
        if (mData.lastpage && !force) {
            mListView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            getNetWorkModel().request(buildParams(), this);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_bind_coach_list;
    }

    @Override
    protected Request<BindCoachList, BindCoachListRequest> getNetWorkModel() {
        if (mNetWorkModel == null) {
            mNetWorkModel = new BindListLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return UserPrefs.getSchoolName(App.getInstance()) + "教练";
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.activity_bind_coach_list_container);
        mInviteView = (LinearLayout) findViewById(R.id.activity_bind_coach_list_invite);
        mSearchEdit = (EditText) findViewById(R.id.activity_bind_coach_list_search);
        mEmptyLayout = (LinearLayout) findViewById(R.id.activity_bind_coach_list_empty);
        mEmptyText = (TextView) findViewById(R.id.activity_bind_coach_list_empty_text);
        mEmptyInvite = (TextView) findViewById(R.id.activity_bind_coach_list_empty_invite);

        LoadingLayout pullDown = mListView.getLoadingLayout(true, false);
        pullDown.setPullLabel("下拉刷新...");
        pullDown.setRefreshingLabel("正在载入...");
        pullDown.setReleaseLabel("放开刷新...");

        LoadingLayout pullUp = mListView.getLoadingLayout(false, true);
        pullUp.setPullLabel("上拉加载...");
        pullUp.setRefreshingLabel("正在载入...");
        pullUp.setReleaseLabel("放开加载...");
        mListView.setOnRefreshListener(new BindListPullListener(this));

        mInviteView.setOnClickListener(new BindListInvitationClickListener(this));
        mSearchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        mEmptyInvite.setOnClickListener(new BindListInvitationActionListener(this));

        setRightText("更换驾校");
        setRightOnClick(new OpenCityClickListener(this));
        showRight();

        // Loads page 1 as soon as the views are ready.
        updateData(buildParams());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String cityId = UserPrefs.getCityId(App.getInstance());
        String schoolId = UserPrefs.getSchoolId(App.getInstance());
        // The first resume only records the current ids, so it does not start a second load on top
        // of the one from initViews.
        if (mCityId == null) {
            mCityId = cityId;
        }
        if (mSchoolId == null) {
            mSchoolId = schoolId;
        }
        if (!mCityId.equals(cityId) || !mSchoolId.equals(schoolId)) {
            mCityId = cityId;
            mSchoolId = schoolId;
            // Resetting to 0 makes buildParams request page 1, so onReceiveData replaces the old
            // school's coaches instead of appending to them.
            mPageIndex = 0;
            mSearchEdit.setText("");
            mSearchKeyword = "";
            mEmptyText.setText(R.string.activity_bind_coach_list_empty_school);
            updateData(buildParams());
        }
        setTitle(UserPrefs.getSchoolName(App.getInstance()) + "教练");
    }

    @Override
    public void onError(String errString) {
        // Undoes the increment from buildParams. A failed load of page 3 leaves mPageIndex at 2,
        // so the next pull asks for page 3 again.
        mPageIndex--;
        mListView.onRefreshComplete();
        ToastUtil.show(this, errString);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        mPageIndex--;
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onReceiveData(BindCoachList data) {
        // Responses without a list are ignored, which leaves mData and the refresh indicator as
        // they were.
        if (data != null && data.infolist != null) {
            mData = data;
            mListView.onRefreshComplete();
            if (mAdapter == null) {
                mAdapter = new BindCoachAdapter(this);
                mAdapter.setCoaches(mData.infolist);
                mListView.setAdapter(mAdapter);
            } else {
                if (mPageIndex == 1) {
                    mAdapter.setCoaches(mData.infolist);
                } else {
                    mAdapter.appendCoaches(mData.infolist);
                }
            }

            // An empty adapter shows the empty layout; otherwise both pull directions are turned
            // on.
            if (mAdapter.isEmpty()) {
                mListView.setEmptyView(mEmptyLayout);
            } else {
                mListView.setMode(PullMode.BOTH);
            }
        }
    }

    @Override
    public void finishUpdate(BindCoachList data) {
        onReceiveData(data);
    }

}
