/*
 * Shows a pull-to-refresh, paged list of circle posts for subclasses that differ only in endpoint
 * and adapter flags. Pulling or loading more builds a GroupListParams request for the subclass's
 * tail URL and sends it through the shared circle service. Each CircleInfo response is merged into
 * mCircleInfo. The single adapter is created or refreshed from that list, and the has-more flag
 * follows the page's lastpage value. Optional go-top and go-post buttons start hidden, and posting
 * requires a login.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.quameto.App;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.adatpers.examgroup.CircleItemAdapter;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

import java.util.List;

public abstract class GroupListBaseActivity  extends BaseNetWorkActivity<CircleInfo, BaseRequest> implements PullToRefreshLayout.OnRefreshListener {

    protected ImageView btnGoTop;
    protected ImageView btnGoPost;
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;
    protected CircleInfo mCircleInfo;

    protected String mCateType;
    protected AbstractViewAdapter mCircleAdapter = null;

    
    /**
     * The refresh flag goes to GroupListParams, and the subclass's tail URL chooses the endpoint
     * this page is loaded from.
     */
    private BaseRequest GetCircleListParams(boolean refresh) {
        BaseRequest model = new GroupListParams(this, refresh);
        model.setTailUrl(getTailUrl());
        return model;
    }

    /**
     * Endpoint suffix supplied by each subclass, for example "list/home" in GroupMainActivity.
     */
    protected abstract String getTailUrl();
    @Override
    protected Request<CircleInfo, BaseRequest> getNetWorkModel() {
        return App.getInstance().getUserManager().getCircleService();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activitycirclelistbase;
    }

    @Override
    protected void initViews() {
        // The cast assumes refresh_layout wraps a PullableListView. Both refresh and load-more
        // callbacks come back to this activity.
        lvCircleContainer = (PullToRefreshLayout<PullableListView>) findViewById(R.id.refresh_layout);
        lvCircleContainer.setOnRefreshListener(this);
        lvCircleContainer.getPullableView().setOnScrollListener(new GoTopScrollListener(this));
        btnGoTop = (ImageView) findViewById(R.id.btnGoTop);
        // A subclass layout may leave out either button, so all access is null-checked. Both
        // buttons start hidden until a subclass shows them.
        if (btnGoTop != null) {
            btnGoTop.setOnClickListener(this);
            setShowGoTop(false);
        }
        btnGoPost = (ImageView) findViewById(R.id.btnGoPost);
        if (btnGoPost != null) {
            btnGoPost.setOnClickListener(this);
            setShowGoPost(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnGoTop:
                lvCircleContainer.getPullableView().smoothScrollToPosition(0);
                break;
            case R.id.btnGoPost:
                // Without a login the login page opens and nothing is logged or launched.
                if (AccountManager.getInstance(mContext).checkLogin() == false) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    return;
                }
                StatisticsHelper.logEventFor(this, "Community_add", false);
                // The post screen gets its callback through a static field set before launch. A
                // new NewArticleHandler is created on each click.
                GroupPostActivity.mCallBackHandler = getHandler();
                Intent intent = new Intent(mContext, GroupPostActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * These hooks feed CircleItemAdapter's constructor unchanged; subclasses override them to
     * change how items render.
     */
    protected boolean[] isUserItem() {
        return new boolean[] { false, false };
    };

    protected boolean isGroupDetail() {
        return false;
    }

    protected boolean isWenDa() {
        return false;
    };
    
    protected boolean isShowGroup() {
        return true;
    }

    protected Handler getHandler() {
        return new NewArticleHandler(this);
    }


    protected void processEmpty(boolean isEmpty) {
        
    }

    public void setShowGoTop(boolean showGotop) {
        if (btnGoTop != null) {
            btnGoTop.setVisibility(showGotop ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowGoPost(boolean show) {
        if (btnGoPost != null) {
            btnGoPost.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected AbstractViewAdapter getNewAdapter(List<CircleItemInfo> infolist) {
        return new CircleItemAdapter(mContext, infolist, isUserItem(), isShowGroup(), isGroupDetail(), isWenDa());
    }

    /**
     * A null response or missing list leaves the shown data and adapter untouched. A page index of
     * 1, or the first response ever, replaces mCircleInfo. Later pages append items and copy the
     * paging fields. For example, 20 items from page 1 plus a page 2 of 20 items gives 40 items
     * with pageindex 2.
     */
    private void updateCircleInfo(CircleInfo mInfo) {
        if(mInfo == null || mInfo.getList() == null){
            return;
        }
        
        // pages after the first are appended to the list already shown
        if(mCircleInfo != null && mInfo.getList().getPageindex() != 1) {            
            mCircleInfo.getList().getInfolist().addAll(mInfo.getList().getInfolist());
            mCircleInfo.getList().setLastpage(mInfo.getList().isLastpage());
            mCircleInfo.getList().setPageindex(mInfo.getList().getPageindex());
            mCircleInfo.getList().setPagesize(mInfo.getList().getPagesize());
        } else {
            mCircleInfo = mInfo;
        } 
        
        updateCircleListInfo();
 
    } 
        
    /**
     * Only reached after mCircleInfo is set. The adapter is built and attached once, then reused
     * with setItems as the list grows.
     */
    private void updateCircleListInfo() {
        if (mCircleAdapter == null) {
            mCircleAdapter = getNewAdapter(mCircleInfo.getList().getInfolist());
            lvCircleContainer.getPullableView().setAdapter(mCircleAdapter);            
        } else {
            mCircleAdapter.setItems(mCircleInfo.getList().getInfolist());
        }
    }
    
    
    @Override
    public void onReceiveData(CircleInfo data) {
        setOnInterceptDisplay(true);        
        updateCircleInfo(data);        
        // Has-more stays true while nothing has loaded or the last page is not yet reached, so
        // load-more keeps working after an empty first reply.
        lvCircleContainer.refreshFinish(0);
        lvCircleContainer.getPullableView().setHasMore(mCircleInfo == null || mCircleInfo.getList() == null || !mCircleInfo.getList().isLastpage());       
    }

    
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down asks for a refresh and load-more asks for a continuation; the page number
        // itself is decided inside GroupListParams.
        updateData(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        updateData(false);

    }
    
    /**
     * Subclasses call this to start a load, as GroupMainActivity does on init.
     */
    protected void updateData(boolean isRefresh) {
        setParamsAndUpdateData(GetCircleListParams(isRefresh));
    }
}
