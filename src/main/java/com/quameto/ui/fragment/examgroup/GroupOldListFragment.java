/*
 * Shows a pull-to-refresh, paged list of articles for one category. A header above the list holds
 * a banner, category details, tab buttons for list types, and rows for activities and pinned
 * articles. The fragment arguments give the category, and the checked tab sets mRequestType, which
 * addExtraGetParam sends as listtype. Each response goes through onReceiveData, which fills the
 * header, merges the page into mCircleInfo under its type and points the single adapter at that
 * type's articles. Pull-to-refresh and load-more differ only in bRefresh before updateData, and
 * setUserVisibleHint posts a LoadFirstPageTask at most once.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.data.repo.impl.BannerManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request.Request;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.examgroup.CircleItemAdapter;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullableview.PullToRefreshLayout.OnRefreshListener;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class GroupOldListFragment extends BaseNetWorkFragment<NewCircleInfo, BaseRequest> implements OnRefreshListener {
    private static final float BANNER_RATIO = 4.44f;
    ScollBanner mBanner;
    ScollBannerAdapter mBannerAdapter;
    private LinearLayout mHeaderContaner;
    private String mCateID;
    private String mCateName;
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;
    protected SimpleDraweeView imvLogo;
    protected TextView txvName, txvTopicNum, txvUserNum;
    private RelativeLayout panelGroupInfo;
    private RadioGroup rgGroupSelect;
    /**
     * Holds one accumulated result per list type, so each tab keeps its own merged pages and
     * paging state.
     */
    protected Map<Integer, NewCircleInfo> mCircleInfo = new WeakHashMap<>();
    protected AbstractViewAdapter mCircleAdapter = null;
    private boolean mHasLoadedOnce = false;
    String mCateType;
    /**
     * Set to true by onRefresh and to false by onLoadMore, just before updateData runs.
     */
    boolean bRefresh = true;

    /**
     * mRequestType is the list type for the next request, while mCurType is the type whose data is
     * on screen. mCurType only catches up in updateCircleInfo, when a response arrives.
     */
    int mRequestType = 1;
    int mCurType = 1;

    /**
     * Both values go in as strings: a cateid argument of 12 was already stored as "12", and
     * mRequestType 3 becomes "3".
     */
    protected void addExtraGetParam(HashMap<String, String> dataMap) {
        dataMap.put("cateid", mCateID);
        dataMap.put("listtype", "" + mRequestType);
    }

    /**
     * Builds one button per tab entry, in the map's iteration order, and stores the entry's
     * integer type as the button tag. The first entry also becomes mRequestType. A null map hides
     * the tab group and leaves mRequestType at its current value.
     */
    private void createRadioButton() {
        Map<String, Integer> tab = getTabInfo();
        if (tab == null) {
            setTabPanelVisibility(false);
            return;
        }
        rgGroupSelect.setVisibility(View.VISIBLE);
        rgGroupSelect.removeAllViewsInLayout();
        int i = 0;
        for (Entry<String, Integer> entry : tab.entrySet()) {
            RadioButton radioButton = new RadioButton(mContext);
            RadioGroup.LayoutParams p = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            int dp8 = DensityUtil.dip2px(mContext, 8);
            int dp15 = DensityUtil.dip2px(mContext, 15);
            radioButton.setPadding(dp15, dp8, dp15, dp8);
            radioButton.setLayoutParams(p);
            radioButton.setText(entry.getKey());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            radioButton.setTag(entry.getValue());
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setTextColor(getResources().getColorStateList(2131362438));
            radioButton.setGravity(Gravity.CENTER);
            // The first button gets the left-rounded shape and the last the right-rounded one. A
            // single entry only takes the first branch, so it gets the left shape.
            if (i == 0) {
                mRequestType = entry.getValue();
                radioButton.setBackgroundResource(R.drawable.shape_stroke_d9363a_left_corner);
            } else if (i == tab.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.shape_stroke_d9363a_right_corner);
            } else {
                radioButton.setBackgroundResource(R.drawable.shape_stroke_d9363a);
            }
            rgGroupSelect.addView(radioButton);
            i++;
        }
        // The first button is checked before the listener is attached, so this initial check does
        // not reach TabCheckedListener.
        rgGroupSelect.check(((RadioButton) rgGroupSelect.getChildAt(0)).getId());
        rgGroupSelect.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    private void setBanner(List<BannerData> bannerList) {
        mBanner.setVisibility(View.VISIBLE);
        // Banner setup waits for a global layout pass, so it runs once the banner has been laid
        // out rather than immediately.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, bannerList)
        );
    }

    /**
     * Adds one inflated row per entry and does nothing for a null list. Kind 0 uses the notice
     * icon. Any other kind uses the other icon and a single-line title ellipsized at the end. Each
     * row keeps its click action as its tag and gets its own HeaderClickListener.
     */
    private void setHeaderData(int kind, List<NewCircleInfo.ActivitiesEntity> activitiesEntityList) {
        if (activitiesEntityList != null) for (NewCircleInfo.ActivitiesEntity activity : activitiesEntityList) {
            View header = View.inflate(mContext, R.layout.lv_header_item, null);
            ((ImageView) header.findViewById(R.id.imv_header_item_icon)).setImageResource(kind == 0 ? R.drawable.ico_qun_notice : R.drawable.ico_qun_set);
            TextView txvTitle = ((TextView) header.findViewById(R.id.txv_header_item_title));
            txvTitle.setText(activity.getTitle());
            if (kind != 0) {
                txvTitle.setEllipsize(TextUtils.TruncateAt.END);
                txvTitle.setSingleLine();
            }
            header.setTag(activity.getClickaction());
            mHeaderContaner.addView(header);
            header.setOnClickListener(new HeaderClickListener(this));
        }

    }

    /**
     * Page 1, or a type with no cached data, replaces the cache entry. A later page appends its
     * articles to the cached list and copies over the last-page flag, page index and page size.
     * For example, a cached page 1 with 20 articles plus page 2 with 20 gives 40 under the same
     * type. A null response leaves the cache and list alone but still moves mCurType to
     * mRequestType.
     */
    private void updateCircleInfo(NewCircleInfo circleInfo) {
        mCurType = mRequestType;
        if (circleInfo != null) {
            // Null articles become an empty list, so the later addAll and the adapter always get a
            // list.
            if (circleInfo.getArticles() == null) circleInfo.setArticles(new ArrayList<CircleItemInfo>());
            if ((getCircleInfo(mCurType) == null) || (circleInfo.getPageindex() == 1)) mCircleInfo.put(mCurType, circleInfo);
            else {
                getArticles(mCurType).addAll(circleInfo.getArticles());
                getCircleInfo(mCurType).setLastpage(circleInfo.isLastpage());
                getCircleInfo(mCurType).setPageindex(circleInfo.getPageindex());
                getCircleInfo(mCurType).setPagesize(circleInfo.getPagesize());
            }
            updateCircleListInfo();
            setOnInterceptDisplay(true);
        }
    }

    /**
     * The adapter is created once. After that, switching type or adding pages only swaps its items
     * to the current type's list.
     */
    private void updateCircleListInfo() {
        if (mCircleAdapter == null) {
            mCircleAdapter = getNewAdapter(getArticles(mCurType));
            lvCircleContainer.getPullableView().setAdapter(mCircleAdapter);
        } else mCircleAdapter.setItems(getArticles(mCurType));
    }

    /**
     * Needs lvCircleContainer already set, because the header is added to its list view.
     * getChildRootView keeps that order.
     */
    protected void addHeader() {
        View circleDetaiHeader = View.inflate(mContext, R.layout.exam_group_list_head, null);
        mBanner = ((ScollBanner) circleDetaiHeader.findViewById(R.id.scoll_banner));
        imvLogo = (SimpleDraweeView) circleDetaiHeader.findViewById(R.id.imv_group_logo);
        txvName = ((TextView) circleDetaiHeader.findViewById(R.id.txv_group_name));
        txvTopicNum = ((TextView) circleDetaiHeader.findViewById(R.id.txv_topic_num));
        txvUserNum = ((TextView) circleDetaiHeader.findViewById(R.id.txv_user_num));
        panelGroupInfo = ((RelativeLayout) circleDetaiHeader.findViewById(R.id.panel_group_info));
        rgGroupSelect = ((RadioGroup) circleDetaiHeader.findViewById(R.id.rg_group_select));
        createRadioButton();
        mHeaderContaner = ((LinearLayout) circleDetaiHeader.findViewById(R.id.lyt_header_container));
        lvCircleContainer.getPullableView().addHeaderView(circleDetaiHeader);
    }

    protected List<CircleItemInfo> getArticles() {
        return getCircleInfo(mCurType) == null ? null : getCircleInfo(mCurType).getArticles();
    }

    public List<CircleItemInfo> getArticles(int type) {
        return getCircleInfo(type) == null ? null : getCircleInfo(type).getArticles();
    }

    public String getCateID() {
        return mCateID;
    }

    public String getCateName() {
        return mCateName;
    }

    public String getCateType() {
        return mCateType;
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        View oldListFragment = inflater.inflate(R.layout.exam_group_fragment_old_list, null);
        lvCircleContainer = (PullToRefreshLayout<PullableListView>) oldListFragment.findViewById(R.id.lv_circle_container);
        View emptyView = inflater.inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.txv_empty)).setText(getEmptyString());
        lvCircleContainer.getPullableView().setEmptyView(emptyView);
        lvCircleContainer.setOnRefreshListener(this);
        mCateName = getArguments().getString("catename");
        mCateID = "" + getArguments().getInt("cateid");
        mCateType = "" + getArguments().getInt("catetype");
        addHeader();
        return oldListFragment;
    }

    public NewCircleInfo getCircleInfo() {
        // Returns null when nothing is cached yet for the current type.
        return (mCircleInfo == null || mCircleInfo.get(mCurType) == null) ? null : mCircleInfo.get(mCurType);
    }

    public NewCircleInfo getCircleInfo(int type) {
        return (mCircleInfo == null || mCircleInfo.get(type) == null) ? null : mCircleInfo.get(type);
    }

    protected String getEmptyString() {
        return "相关帖子为空";
    }

    public Handler getHandler() {
        // Each call makes a new FragmentHandler bound to this fragment.
        return new FragmentHandler(this);
    }

    @Override
    protected Request<NewCircleInfo, BaseRequest> getNetWorkModel(Context context) {
        return new CircleNetWorkModel(this,
                mContext);
    }

    protected AbstractViewAdapter getNewAdapter(List<CircleItemInfo> articles) {
        // Subclasses change the item adapter's behaviour through the flag methods below, without
        // overriding this method.
        return new CircleItemAdapter(mContext, articles, isUserItem(), isShowGroup(), isGroupDetail(), isWenDa());
    }

    @Override
    protected BaseRequest getParams() {
        BaseRequest postRequest = new CircleParams(this);
        // The endpoint comes from getTailUrl, so subclasses can point the same list at another
        // path.
        postRequest.setTailUrl(getTailUrl());
        return postRequest;
    }

    public int getRequestType() {
        return this.mRequestType;
    }

    protected Map<String, Integer> getTabInfo() {
        // Subclasses may return null here, and createRadioButton then hides the tab group.
        return new TabInfoMap(this);
    }

    protected String getTailUrl() {
        return "jkq/list/catearticles";
    }

    protected boolean isGroupDetail() {
        return false;
    }

    protected boolean isShowGroup() {
        return false;
    }

    protected boolean[] isUserItem() {
        return new boolean[]{false, false};
    }

    protected boolean isWenDa() {
        return false;
    }

    public void moveListToTop() {
        lvCircleContainer.getPullableView().smoothScrollToPosition(0);
    }

    public void onActivityCreated(Bundle paramBundle) {
        // Runs the first-load check in setUserVisibleHint before the superclass handles activity
        // creation.
        setUserVisibleHint(true);
        super.onActivityCreated(paramBundle);
    }

    public void onCreate(Bundle paramBundle) {
        StatisticsHelper.logEventFor(this, "Community_listpagePV", false);
        super.onCreate(paramBundle);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        bRefresh = false;
        updateData();
    }

    public void onReceiveData(NewCircleInfo circleInfo) {
        // Responses that arrive after the activity is gone or finishing are dropped, before any
        // view is touched.
        if ((getActivity() == null) || (getActivity().isFinishing())) return;
        setHeader(circleInfo);
        updateCircleInfo(circleInfo);
        lvCircleContainer.refreshFinish(0);
        // Load-more stays enabled unless the cached entry for the shown type says it is the last
        // page. With no cached entry, more loading is allowed.
        lvCircleContainer.getPullableView().setHasMore(!((getCircleInfo(mCurType) != null) && getCircleInfo(
                mCurType).isLastpage()));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        bRefresh = true;
        updateData();
        // Only a full refresh reloads the banner; load-more leaves it unchanged.
        updateBanner();
    }

    public void setGroupInfoPanelVisibility(boolean visibility) {
        panelGroupInfo.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    protected void setHeader(NewCircleInfo circleInfo) {
        if (circleInfo != null) {
            if (circleInfo.getCateinfo() != null) {
                txvName.setText(circleInfo.getCateinfo().getCatename());
                imvLogo.setImageURI(Uri.parse(circleInfo.getCateinfo().getIcon()));
                txvTopicNum.setText("话题：" + circleInfo.getCateinfo().getTotalinfocount());
                txvUserNum.setText("驾友：" + circleInfo.getCateinfo().getTotalusercount());
            }
            // The rows are cleared on every response so that a refresh does not add duplicates.
            // Activities use kind 0 and pinned articles kind 1.
            mHeaderContaner.removeAllViewsInLayout();
            setHeaderData(0, circleInfo.getActivities());
            setHeaderData(1, circleInfo.getTopedarticles());
        }
    }

    protected void setLoadStatus(int status) {
        super.setLoadStatus(status);
        // For statuses 3 and 4 this ends the refresh animation and recomputes has-more in the same
        // way as onReceiveData, so the list does not stay in a loading state.
        if (status == 3 || status == 4) {
            lvCircleContainer.refreshFinish(0);
            lvCircleContainer.getPullableView().setHasMore(!((getCircleInfo(mCurType) != null) && getCircleInfo(
                    mCurType).isLastpage()));
        }
    }

    public void setTabButtonText(int childIndex, String text) {
        ((RadioButton) rgGroupSelect.getChildAt(childIndex)).setText(text);
    }

    public void setTabPanelVisibility(boolean visibility) {
        rgGroupSelect.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getUserVisibleHint is read before super stores the new value, so this check sees the
        // previous hint. mHasLoadedOnce limits the delayed first load to one post, and only when
        // the current type has no data.
        if ((isVisible()) && (getUserVisibleHint()) && (!mHasLoadedOnce) && (getCircleInfo(mCurType) == null)) {
            getView().postDelayed(new LoadFirstPageTask(this), 250L);
            mHasLoadedOnce = true;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void updateBanner() {
        List<BannerData> bannerList = BannerManager.getInstance(mContext).getBannerData(7);
        // A null or empty banner list hides the banner entirely instead of showing an empty one.
        if ((bannerList == null) || (bannerList.isEmpty())) mBanner.setVisibility(View.GONE);
        else setBanner(bannerList);
    }

    protected void writeClientLogQuameto(int requestType) {
        // Only types 2, 3 and 4 log a page-view event. Type 1 and any other value log nothing.
        switch (requestType) {
            case 2:
                StatisticsHelper.logEventFor(this, "Community_hotlistPV", false);
                break;
            case 3:
                StatisticsHelper.logEventFor(this, "Community_newlistPV", false);
                break;
            case 4:
                StatisticsHelper.logEventFor(this, "Community_essentialPV", false);
                break;
            case 1:
            default:
                break;

        }

    }
}
