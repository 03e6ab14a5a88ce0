/*
 * Shows the coach page: a registration notice, then either a bind prompt or the bound coach's
 * photo and name, then a paged pull-to-refresh list. onResume chooses the mode through
 * mLoadListData: with no data yet it loads page 1 through updateData, otherwise it forces a
 * request with loadData(true). Only while mLoadListData is true does buildParams advance
 * mPageIndex, do the error callbacks step it back, and does onReceiveData touch the list. The
 * notice and bind sections are refreshed from every non-null response.
 */
package com.quameto.ui.activitys.supercoach;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.supercoach.CoachList;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.coach.CoachListAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 教练列表
 */
public class CoachListActivity extends BaseNetWorkActivity<CoachList, CoachListRequest> implements
        ResponseCallback<CoachList> {
    private PullToRefreshListView mListView;
    private LinearLayout mBindCoachLayout;
    private TextView mBindCoachView, mRegisterView;
    private BaseNetworkModel<CoachList, CoachListRequest> mNetWorkModel;
    private CoachListAdapter mAdapter;
    private LinearLayout mCoachInfoLayout;
    private SimpleDraweeView mCoachInfoImage;
    private TextView mCoachInfoName;

    /**
     * Latest response; the bind action, the lastpage flag and the header sections are all read
     * from it.
     */
    CoachList mData;

    int mPageIndex;

    /**
     * 是否加载列表数据
     */
    boolean mLoadListData = false;

    /**
     * Does nothing unless the response carried a bind action. A logged-in user is routed to that
     * action, and anyone else to the login page.
     */
    final void doBindAction() {
        if (this.mData != null && this.mData.bind != null && this.mData.bind.action != null) {
            if (AccountManager.getInstance(mContext).checkLogin()) {
                ActionRouter.openAction(mContext, this.mData.bind.action);
            } else {
                AccountManager.getInstance(mContext).openLoginPage();
            }
        }
    }

    private CoachListRequest buildParams() {
        // When the flag is off, the request reuses the current page number, so a refresh after
        // resume asks for the same page as before.
        if (mLoadListData) {
            mPageIndex++;
        }
        CoachListRequest model = new CoachListRequest(this);
        return model;
    }

    final void loadData(boolean force) {
        // Unless forced, a lastpage response ends the pull with a toast. mData must be non-null
        // when this runs.
        if (mData.lastpage && !force) {
            mListView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            getNetWorkModel().request(buildParams(), this);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_coach_list;
    }

    @Override
    protected Request<CoachList, CoachListRequest> getNetWorkModel() {
        if (mNetWorkModel == null) {
            mNetWorkModel = new CoachListLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "教练";
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.activity_coach_list_container);
        mRegisterView = (TextView) findViewById(R.id.activity_coach_list_register);
        mBindCoachLayout = (LinearLayout) findViewById(R.id.activity_coach_list_bind_layout);
        mBindCoachView = (TextView) findViewById(R.id.activity_coach_list_bind);
        mCoachInfoLayout = (LinearLayout) findViewById(R.id.activity_coach_list_coach_info_layout);
        mCoachInfoImage = (SimpleDraweeView) findViewById(R.id.layout_my_coach_info_image);
        mCoachInfoName = (TextView) findViewById(R.id.layout_my_coach_info_name);

        mListView.setMode(PullMode.BOTH);

        LoadingLayout pullDown = mListView.getLoadingLayout(true, false);
        pullDown.setPullLabel("下拉刷新...");
        pullDown.setRefreshingLabel("正在载入...");
        pullDown.setReleaseLabel("放开刷新...");

        LoadingLayout pullUp = mListView.getLoadingLayout(false, true);
        pullUp.setPullLabel("上拉加载...");
        pullUp.setRefreshingLabel("正在载入...");
        pullUp.setReleaseLabel("放开加载...");

        mListView.setOnRefreshListener(new CoachListPullListener(this));

        mRegisterView.setOnClickListener(new CoachListRegClickListener(this));
        mBindCoachView.setOnClickListener(new CoachListBindClickListener(this));
        mCoachInfoLayout.setOnClickListener(new CoachListBindButtonListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes find mData set, so they force a refresh that leaves mPageIndex and the
        // list rows untouched.
        mLoadListData = mData == null;  // 如果mData为null（onCreate之后无网络访问），则在本方法中加载列表数据
        if (mLoadListData) {
            updateData(buildParams());
        } else {
            loadData(true);
        }
    }

    @Override
    public void onError(String errString) {
        // This matches buildParams, which only incremented while the flag was set, so the page
        // number stays aligned with the last successful page.
        if (mLoadListData) {
            mPageIndex--;
        }
        mListView.onRefreshComplete();
        ToastUtil.show(this, errString);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        if (mLoadListData) {
            mPageIndex--;
        }
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onReceiveData(CoachList data) {
        if (data != null) {
            mData = data;
            // List rows change only in list-loading mode. Page 1 replaces them and later pages
            // append; for example, page 2 adds its coaches after those of page 1.
            if (mLoadListData && mData.infolist != null) {
                mListView.onRefreshComplete();
                if (mAdapter == null) {
                    mAdapter = new CoachListAdapter(this);
                    mAdapter.setCoaches(mData.infolist);
                    mListView.setAdapter(mAdapter);
                } else {
                    if (mPageIndex == 1) {
                        mAdapter.setCoaches(mData.infolist);
                    } else {
                        mAdapter.appendCoaches(mData.infolist);
                    }
                }
            }
            if (mData.reg != null) {
                // A missing notice is replaced with the default string and stored back into mData.
                if (mData.reg.notice == null) {
                    mData.reg.notice = getString(R.string.activity_coach_list_reg_default);
                }
                mRegisterView.setText(mData.reg.notice);
            }
            if (mData.bind != null) {
                // A null picture URL or name becomes an empty string, so Uri.parse and setText
                // receive non-null values.
                if (mData.bind.picurl == null) {
                    mData.bind.picurl = "";
                }
                if (mData.bind.name == null) {
                    mData.bind.name = "";
                }

                // The two layouts are exclusive: a bound user sees the coach info, and an unbound
                // user sees the bind prompt.
                mBindCoachLayout.setVisibility(mData.bind.isbind ? View.GONE : View.VISIBLE);
                mCoachInfoLayout.setVisibility(mData.bind.isbind ? View.VISIBLE : View.GONE);
                if (mData.bind.isbind) {
                    mCoachInfoImage.setImageURI(Uri.parse(mData.bind.picurl));
                    mCoachInfoName.setText(mData.bind.name);
                }
            }
        }
    }

    @Override
    public void finishUpdate(CoachList data) {
        onReceiveData(data);
    }

}
