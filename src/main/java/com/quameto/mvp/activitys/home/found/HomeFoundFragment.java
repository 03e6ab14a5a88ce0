/*
 * HomeFoundPresenterImpl is created and started in onCreateView and then drives this view through
 * callbacks: news lists through showCarInfoList, the two tool grids through show and hide calls, a
 * flag through onFlagChanged, and load endings through onRefreshComplete. Pulling at the list end
 * asks the presenter for more, unless the device is offline or the last page has arrived. Two
 * flags track whether the list still lacks its first data and whether the last page arrived, and
 * they decide whether a result replaces or extends the adapter data. Tool taps log analytics,
 * notify the presenter and route the item's action.
 */
package com.quameto.mvp.activitys.home.found;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.AdDownloadItem;
import com.quameto.util.ActionRouter;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.FlagChangeListener;
import com.quameto.util.TextHelper;
import com.quameto.kmer.R;
import com.quameto.mvp.ad.AdBanner;
import com.quameto.ui.adatpers.ToolGridAdapter;
import com.quameto.mvp.model.bean.CarNewsBean;
import com.quameto.analytics.Analytics;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import java.util.List;

/**
 * Discovery tab: a list that loads more at its end, with a header that holds two tool grids and an
 * ad banner. The host activity must implement FlagChangeListener, because onAttach casts it.
 */
public class HomeFoundFragment extends BaseFragment implements HomeFoundContract.HomeFoundView,OnPullRefreshListener<ListView> {
    /**
     * Set only from appended pages; once it is true, further pulls stop at a toast without calling
     * the presenter.
     */
    private boolean mIsLastPage = false;
    private FlagChangeListener mINewFlagListener;
    private PullToRefreshListView mListView;
    private CarNewsAdapter mAdapter;
    private GridView mFirstToolsGv,mSecondToolsGv;
    private ToolGridAdapter mSecToolsAdapter,mFirstToolsAdapter;
    private AdBanner mComAdBanner;
    private RelativeLayout mBannerLayout;
    private HomeFoundContract.HomeFoundPresenter mHomeFoundPresenter;
    /**
     * True until a result with items has been set on the adapter; while it is true, a later
     * non-first result replaces the data instead of being appended.
     */
    private boolean mIsFirst = true;
    /**
     * Set by the first pull; from then on onRefreshComplete also shows the error toast.
     */
    private boolean mIsPullToLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_home_found,container,false);
        mListView = (PullToRefreshListView) rootview.findViewById(R.id.ptrlv_car_info);
        // Only pulls at the end of the list are enabled, so onRefresh works as load-more.
        mListView.setMode(PullMode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);

// 为listview添加头部布局//
        View header = inflater.inflate(R.layout.header_car_news,null);
        mFirstToolsGv = (NoScrollGridView) header.findViewById(R.id.gv_found_first_tools);
        mSecondToolsGv = (NoScrollGridView) header.findViewById(R.id.gv_found_second_tools);
        mBannerLayout = (RelativeLayout) header.findViewById(R.id.rl_found_banner);
        mFirstToolsGv.setOnItemClickListener(mFirstClickListener);
        mSecondToolsGv.setOnItemClickListener(mSecClickListener);

        mComAdBanner = new AdBanner(getContext(), 0);
        mBannerLayout.addView(mComAdBanner.createView((FrameLayout.LayoutParams) null));
        mComAdBanner.loadAd(11);

//为listview设置适配器/////
        mAdapter = new CarNewsAdapter(getContext());
        mListView.setAdapter(mAdapter);


//把头部加到listvew中//
        ((ListView)mListView.getRefreshableView()).addHeaderView(header);

        // The presenter is started only after the adapter and header exist, so its callbacks, even
        // immediate ones, find them in place.
        mHomeFoundPresenter = new HomeFoundPresenterImpl(this);
        mHomeFoundPresenter.start();
        return rootview;
    }


    /**
     * Example: a first result with an empty list keeps mIsFirst true, so the next result with
     * items replaces the data and clears the flag. Results after that are appended, and one whose
     * isLastPage is 1 also shows the no-more-data toast.
     */
    @Override
    public void showCarInfoList(CarNewsBean carNewsBean,boolean isFirst) {
        //取消刷新状态，刷新完成
        mListView.onRefreshComplete();
       //从p层获取新数据，刷新
        if(isFirst){
            mAdapter.setData(carNewsBean.getCarInfoList());
            mIsFirst = TextHelper.isEmpty(carNewsBean.getCarInfoList());
        }else {
            if(mIsFirst){
                if(!TextHelper.isEmpty(carNewsBean.getCarInfoList())){
                    mAdapter.setData(carNewsBean.getCarInfoList());
                    mIsFirst = false;
                }
            }else {
                // The last-page flag is read only in append mode; a page flagged as last has its
                // items appended and also shows a toast.
                mIsLastPage = carNewsBean.getIsLastPage() == 1;
                mAdapter.appendData(carNewsBean.getCarInfoList());
                if(mIsLastPage)
                    ToastUtil.show(getContext(),R.string.no_more_data);
            }
        }

    }


    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {
        mIsPullToLoad = true; //是否为上拉加载
        Analytics.onEvent("Discovery", "load", new String[0]);
        // Each early exit calls onRefreshComplete on the refresh view itself so the pull indicator
        // does not stay active.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
             showError();
            refreshView.onRefreshComplete();
        }else {
            if(mIsLastPage){
                ToastUtil.show(getContext(),R.string.no_more_data);
                refreshView.onRefreshComplete();
                return;
            }
             mHomeFoundPresenter.loadMore();
        }
    }

    @Override
    public void showFirstTool(List<AdDownloadItem> firstTools) {
        mFirstToolsGv.setVisibility(View.VISIBLE);
        mFirstToolsAdapter = new ToolGridAdapter(getContext(),firstTools,R.layout.item_first_tool,4);
        mFirstToolsGv.setAdapter(mFirstToolsAdapter);

    }

    @Override
    public void showSecTool(List<AdDownloadItem> sectools) {
        mSecondToolsGv.setVisibility(View.VISIBLE);
        mSecToolsAdapter = new ToolGridAdapter(getContext(), sectools,R.layout.item_second_tool,2);
        mSecondToolsGv.setAdapter(mSecToolsAdapter);
    }

    @Override
    public void hideFirstTool() {
        mFirstToolsGv.setVisibility(View.GONE);
    }

    @Override
    public void hideSecTool() {
        mSecondToolsGv.setVisibility(View.GONE);
    }


    /**
     * The listener receives the negated value. It is the activity stored in onAttach, so this must
     * not be called before attach.
     */
    @Override
    public void onFlagChanged(boolean hasFlag) {
        mINewFlagListener.onNewFlagChange(!hasFlag);
    }

    @Override
    public void setPresenter(HomeFoundContract.HomeFoundPresenter presenter) {

    }

    /**
     * Pauses the banner while the fragment is hidden and resumes it when the fragment is shown
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            mComAdBanner.pause();
        }else {
            mComAdBanner.resume();
        }
    }
    public void showError(){
        ToastUtil.show(getContext(),R.string.pull_up_refresh_error);
    }
    /**
     * Always stops the refresh indicator; the error toast appears only once a pull has happened,
     * so an initial load ends silently.
     */
    @Override
    public void onRefreshComplete() {
        if(mIsPullToLoad){
            showError();
        }
        mListView.onRefreshComplete();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mINewFlagListener = (FlagChangeListener) activity;
    }
    /**
     * Grid positions index the tool adapter directly. The adapter is null until showFirstTool
     * runs, but the grid has no items before then.
     */
    private AdapterView.OnItemClickListener mFirstClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AdDownloadItem item = (AdDownloadItem) mFirstToolsAdapter.getItem(position);
            onToolItemClick("tools_first",position,item);
        }
    };
    private AdapterView.OnItemClickListener mSecClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AdDownloadItem item = (AdDownloadItem) mSecToolsAdapter.getItem(position);
            onToolItemClick("tools_second",position,item);
        }
    };

    /**
     * Order is analytics, then presenter, then routing; a null item stops all three, and a missing
     * client log skips only the event.
     */
    private void onToolItemClick(String tool_type, int position, AdDownloadItem item) {
        if(item==null) return;
        if(item.getClientlog()!=null){
            Analytics.onEvent(item.getClientlog().getPagetype(), item.getClientlog().getActiontype(), new String[0]);
        }
        mHomeFoundPresenter.onToolClick(tool_type,item,position);
        ActionRouter.openAction(getActivity(),item.getAction());
    }
}
