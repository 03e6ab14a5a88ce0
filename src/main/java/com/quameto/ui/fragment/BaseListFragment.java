/*
 * Shows a paged list of school, coach or Peilian items, plus a banner header and a sort bar of
 * city, koubei, renqi and price buttons. onCreate reads the list type and an initial sort key from
 * initBundleArguments(). getChildRootView builds the view once, then starts the first load, either
 * directly or by clicking the matching sort button. Each sort or city change rebuilds
 * mFilterParams into the JSON string in mParams, resets paging to 1 and calls updateListData.
 * onReceiveData stores the server's paging state, and pulling at the list end asks for the next
 * page through getMoreData. The update*List methods fill one adapter per list kind, appending
 * pages after the first.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.util.TextHelper;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.b.request.BannerRequest;
import com.quameto.b.request2.ConfigBean;
import com.quameto.b.request2.DetailParams;
import com.quameto.bean.Action;
import com.quameto.bean.City;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.school.BaseSchlPageList;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CoachItem;
import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.PeilianItem;
import com.quameto.bean.school.PeilianItemList;
import com.quameto.bean.school.SchoolItem;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.location.CityFilterListener;
import com.quameto.location.CityFilterManager;
import com.quameto.ui.activitys.school.SchoolListActivity;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.SchoolItemAdapter;
import com.quameto.ui.views.CityPopupWindow;
import com.quameto.ui.views.CityWindowListener;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 驾校|教练|陪练列表数据
 */
@SuppressLint("ValidFragment")
public abstract class BaseListFragment<T> extends BaseNetWorkFragment<T, ConfigBean> implements View.OnClickListener,
        CityFilterListener, OnPullRefreshListener<ListView> {
    /**
     * Fallback city and province used only when neither the filter city nor the current city is
     * stored in UserPrefs.
     */
    private static final String DEFAULT_FILTER_CITY_NAME = "北京";
    private static final String DEFAULT_FILTER_CITY_ID = "1";
    private static final String DEFAULT_FILTER_PRO_ID = "1";

    /**
     * These coordinates replace the stored ones only in that same last fallback; otherwise the
     * stored latitude and longitude are sent as they are.
     */
    private static final String DEFAULT_LAT_VALUE = "39.99391";
    private static final String DEFAULT_LON_VALUE = "116.451479";
    /**
     * Only getMoreData writes this into the request, so the first page goes out with whatever page
     * size mParams already holds.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Sort directions stored as each sort button's tag; the empty value marks a button as not
     * selected.
     */
    private static final String SORT_DES = "desc";
    private static final String SORT_ASC = "asc";
    private static final String SORT_DEFAULT = "";

    /**
     * Keys used both as the filter name in the JSON filter string and as the "filterparams"
     * argument that getChildRootView matches to pre-select a sort button.
     */
    private static final String SORT_KEY_KOUBEI = "koubei";
    private static final String SORT_KEY_RENQI = "renqi";
    private static final String SORT_KEY_PRICE = "price";

    /** 当前排序方式 */
    private String mCurrentSort = SORT_DEFAULT;

    /** 列表-驾校, 教练, 陪练 */
    public static final String LIST_TYPE = "list_type";

    protected static final int UPDATE_SCHOOL_LIST = 100;
    protected static final int UPDATE_COACH_LIST = 101;
    protected static final int UPDATE_PEILIAN_LIST = 102;

    private static final int LIST_DATA_STATUS_LOADING = 0;
    private static final int LIST_DATA_STATUS_ERRO = 1;
    private static final int LIST_DATA_STATUS_FINISH = 2;

    /** 列表参数 */
    protected ConfigBean mParams = new ConfigBean();

    /** 列表过滤参数 */
    private HashMap<String, String> mFilterParams = new HashMap<String, String>();

    /** 选中城市ID */
    private String mSelectedCityId;

    /** 选中城市 */
    private String mSelectedCity;

    /** 选中省份ID */
    private String mProId;

    /** 选中省份名称 */
    private String mProName;

    /**
     * Each sort LinearLayout keeps its state in its view tag ("", "asc" or "desc"), which onClick
     * reads to decide the next direction.
     */
    private RelativeLayout mRlytCity;
    ImageView mIvCity;
    private LinearLayout mLlytKoubei;
    private ImageView mIvKoubei;
    private TextView mTvKoubei;
    private LinearLayout mLlytRenqi;
    private ImageView mIvRenqi;
    private TextView mTvRenqi;
    private LinearLayout mLlytPrice;
    private ImageView mIvPrice;
    private TextView mTvPrice;

    /** 城市选择管理类 */
    private CityFilterManager mCityChooseManager;

    private String latitude;
    private String longitude;
    private TextView mTvCity;
    private TextView mTvNoDataInfo;
    /**
     * Loaded in getChildRootView after initView and before the first resetOtherViewStatus call,
     * which reads mColorDefault.
     */
    private int mColorDefault;
    private int mColorSelected;
    private View mRootView;

    /** 半透明背景 */
    View mBgPop;

    /** 封装的自定义列表 */
    private PullToRefreshListView toRefreshListView;

    /** 是否是最后一页 */
    private boolean isLastPage = false;
    /** 当前页的index值 */
    private int mPageIndex = 1;
    /** 每页显示的条数 */
    private int mPageSize = 0;
    /** 当前页面的加载状态 */
    private int mLoadStatus = -1;

    protected Handler mHandler = new BaseListHandler(this);

    /** 驾校列表数据 */
    List<SchoolItem> schoolList = new ArrayList<SchoolItem>();
    /** 教练列表数据 */
    List<CoachItem> jlList = new ArrayList<CoachItem>();
    /** 陪练列表数据 */
    List<PeilianItem> plList = new ArrayList<PeilianItem>();

    private SchoolItemAdapter mSchoolListAdapter;

    private SchoolItemAdapter mPeilianListAdapter;

    private SchoolItemAdapter mCoachListAdapter;

    Context mContext;

    /** 广告 */
    private ScollBanner scollBanner;
    int mBannerPosition = 2;

    /** 列表类型 */
    private int mListType;

    /**
     * 检查数据有效性
     * 
     * @param list
     * @return
     */
    private boolean checkDataIsValid(List<? extends BaseSchoolItem> list) {
        // An empty or null page shows the list-type-specific empty message and returns false, so
        // the update*List callers leave the adapter and the list unchanged.
        if (list == null || list.size() == 0) {
            // mListType indexes this string array, so it must be a valid index into
            // R.array.school_page_no_data.
            String[] textArray = mContext.getResources().getStringArray(R.array.school_page_no_data);
            mTvNoDataInfo.setText(textArray[mListType]);
            mTvNoDataInfo.setVisibility(View.VISIBLE);
            return false;
        } else {
            mTvNoDataInfo.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * 将hashmap过滤参数转化为json格式
     * 
     * @param params
     * @return
     */
    private String getFilterValue(HashMap<String, String> params) {
        // Builds a flat JSON object from the map, in HashMap iteration order, not insertion order.
        // For example, {filtercityid=1} becomes {"filtercityid":"1"}.
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = params.keySet().iterator();
        sb.append("{");
        while (it.hasNext()) {
            // After "{" the length is 1, so no comma comes before the first entry. Once one entry
            // is written, the length is above 3, so every later entry gets a comma.
            if (sb.length() > 3) {
                sb.append(",");
            }
            String key = it.next();
            // Keys and values are inserted as they are. A null value comes out as the text "null"
            // inside quotes.
            sb.append("\"" + key + "\"" + ":" + "\"" + params.get(key) + "\"");
        }
        return sb.append("}").toString();
    }

    /**
     * 加载下一页列表数据
     */
    private void getMoreData() {
        // The index is bumped before the request, so it names the page being asked for; after a
        // failed load it still names the failed page, which is asked for again.
        // onReceiveData later overwrites it with the page index the server reports.
        int status = getCurrentLoadStatus();
        // Statuses 3 and 4 are the ones interceptDisplay also reports as a failed load, so the
        // index stays on the page that failed.
        if (status != 3 && status != 4) {
            mPageIndex++;
        }
        mParams.pageIndex = mPageIndex + "";
        mParams.pageSize = DEFAULT_PAGE_SIZE + "";
        updateListData(mParams);
    }

    protected abstract Bundle initBundleArguments();

    protected abstract String getDetailType();

    /**
     * Mutates the item's own Action by attaching a DetailParams holding the subclass's detail type
     * and the item's infoid. Position must be a valid index into datalist.
     */
    final Action getParamedAction(List<? extends BaseSchoolItem> datalist, int position) {
        Action<DetailParams> action = datalist.get(position).getAction();
        DetailParams params = new DetailParams();
        params.detailType = getDetailType();
        params.id = datalist.get(position).getInfoid();
        action.setExtparam(params);
        return action;
    }

    /**
     * 设置广告UI
     */
    private void initBanner() {
        BannerRequest provider = ChannelServiceProvider.getInstance(getActivity());
        // Banners come from ChannelServiceProvider in the same call. The argument 4 is passed
        // through as is.
        List<BannerData> bannerList = provider.getBanners(4);

        if (bannerList == null || bannerList.isEmpty()) {
            // The banner stays in the list as a header but collapses to zero height, so the list
            // starts directly with items.
            scollBanner.getLayoutParams().height = 0;
        } else {
            // Only this branch needs the activity, for the adapter and the dp conversion. The 88dp
            // height matches the height set in initView.
            if (getActivity() != null) {
                ScollBannerAdapter scollBannerAdapter = new ScollBannerAdapter(getActivity(), bannerList);
                scollBannerAdapter.addBannerClickListener(new BannerClickListener(this));
                scollBanner.setAdapter(scollBannerAdapter);
                scollBanner.setVisibility(View.VISIBLE);
                scollBanner.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 88);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initParams() {
        // Reads the city in three steps: the saved filter city first, then the current city, then
        // the Beijing defaults. Each step is used only if both its id and its name are non-empty.
        // mProName is filled only by the middle step.
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);
        mSelectedCityId = UserPrefs.getFilterCityId(mContext);
        mSelectedCity = UserPrefs.getFilterCityName(mContext);
        mProId = UserPrefs.getFilterCityProId(mContext);

        // 如果选择城市为null则取定当前城市
        if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
            mSelectedCityId = UserPrefs.getCityId(mContext);
            mSelectedCity = UserPrefs.getCityName(mContext);
            mProId = UserPrefs.getProId(mContext);
            mProName = UserPrefs.getProName(mContext);

            // 如果城市依然为null
            if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
                mSelectedCityId = DEFAULT_FILTER_CITY_ID;
                mSelectedCity = DEFAULT_FILTER_CITY_NAME;
                mProId = DEFAULT_FILTER_PRO_ID;
                latitude = DEFAULT_LAT_VALUE;
                longitude = DEFAULT_LON_VALUE;
            }
        }

        // The first request filters by city alone. Sort keys are added later by
        // onSortStateChanged.
        mParams.latitude = latitude;
        mParams.longitude = longitude;
        mFilterParams.put("filtercityid", mSelectedCityId);
        mParams.filterParams = getFilterValue(mFilterParams);
    }

    private void initView() {

        // Semi-transparent overlay, shown and faded in while the city popup is open.
        mBgPop = mRootView.findViewById(R.id.view_half_black);
        mTvNoDataInfo = (TextView) mRootView.findViewById(R.id.tv_no_data_info);

        View sortBar = mRootView.findViewById(R.id.include_sort_bar);

        mRlytCity = (RelativeLayout) sortBar.findViewById(R.id.rlyt_school_sort_bar_city);
        mLlytKoubei = (LinearLayout) sortBar.findViewById(R.id.ll_school_sort_bar_wom);
        mLlytRenqi = (LinearLayout) sortBar.findViewById(R.id.ll_school_sort_bar_popularity);
        mLlytPrice = (LinearLayout) sortBar.findViewById(R.id.ll_school_sort_bar_price);
        mTvCity = (TextView) sortBar.findViewById(R.id.tv_school_sort_bar_city);
        mTvKoubei = (TextView) sortBar.findViewById(R.id.tv_school_sort_bar_wom);
        mTvRenqi = (TextView) sortBar.findViewById(R.id.tv_school_sort_bar_popularity);
        mTvPrice = (TextView) sortBar.findViewById(R.id.tv_school_sort_bar_price);
        mIvKoubei = (ImageView) sortBar.findViewById(R.id.iv_sort_bar_koubei);
        mIvRenqi = (ImageView) sortBar.findViewById(R.id.iv_sort_bar_renqi);
        mIvPrice = (ImageView) sortBar.findViewById(R.id.iv_sort_bar_price);
        mIvCity = (ImageView) sortBar.findViewById(R.id.iv_sort_bar_city);

        // Depends on initParams having run first to set mSelectedCity.
        mTvCity.setText(mSelectedCity);

        mRlytCity.setOnClickListener(this);
        mLlytKoubei.setOnClickListener(this);
        mLlytRenqi.setOnClickListener(this);
        mLlytPrice.setOnClickListener(this);

        // 列表UI
        toRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.lv_school_page);

        toRefreshListView.setOnRefreshListener(this);
        // Pulling from the list end calls onRefresh, which loads the next page rather than
        // reloading the first.
        toRefreshListView.setMode(PullMode.PULL_FROM_END);

        // 填充banner广告布局
        scollBanner = (ScollBanner) View.inflate(getActivity(), R.layout.layout_ad_banner, null);
        // AbsListView.LayoutParams is needed because the banner is added as a ListView header.
        // initBanner later changes only its height.
        AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
                        getActivity(), 88));
        scollBanner.setLayoutParams(params);

        // 将广告加入列表头部
        ListView list = ((ListView) toRefreshListView.getRefreshableView());
        // The header is added here, before any adapter is set by the update*List methods. Older
        // ListView versions do not accept headers after setAdapter.
        list.addHeaderView(scollBanner);
    }

    /**
     * 排序条选择状态改变时的数据重新加载。
     * 
     * @param filterValue
     * @param filterType
     */
    private void onSortStateChanged(String filterValue, String filterType) {
        // Every sort or city change rebuilds the filter from scratch: city id plus at most one
        // sort entry. Paging returns to page 1.
        mFilterParams.clear();
        mPageIndex = 1;
        mParams.pageIndex = mPageIndex + "";
        // Concatenating with "" turns a null city id into the text "null" rather than a null
        // value.
        mFilterParams.put("filtercityid", mSelectedCityId + "");
        mFilterParams.put(filterType, filterValue);
        mParams.filterParams = getFilterValue(mFilterParams);
        // Existing adapters are emptied so the old order is not shown while the new first page
        // loads. The page-1 branch of update*List then refills them.
        if (mCoachListAdapter != null) {
            mCoachListAdapter.setItems(null);
        }

        if (mSchoolListAdapter != null) {
            mSchoolListAdapter.setItems(null);
        }

        if (mPeilianListAdapter != null) {
            mPeilianListAdapter.setItems(null);
        }
        updateListData(mParams);
    }

    /**
     * 重置按钮UI
     * 
     * @param tag 按钮的选择状态tag
     */
    private void resetOtherViewStatus(String tag) {
        // Gives every sort button the same tag and default colour. The icons are set to the
        // direction each button starts with, so the first click's new state needs no icon change.
        mLlytKoubei.setTag(tag);
        mLlytRenqi.setTag(tag);
        mLlytPrice.setTag(tag);
        mTvKoubei.setTextColor(mColorDefault);
        mTvRenqi.setTextColor(mColorDefault);
        mTvPrice.setTextColor(mColorDefault);
        // Koubei and renqi start descending and price starts ascending, matching the "" branches
        // of updateSortBar and updatePriceButton.
        mIvKoubei.setImageResource(R.drawable.sort_bar_desc);
        mIvRenqi.setImageResource(R.drawable.sort_bar_desc);
        mIvPrice.setImageResource(R.drawable.sort_bar_asc);
    }

    private void showCityWindow() {
        // The popup is sized to the whole screen in pixels.
        DisplayMetrics disMetrics = getResources().getDisplayMetrics();
        int pwWidth = disMetrics.widthPixels;
        int pwHeight = disMetrics.heightPixels;

        CityPopupWindow cityPopupWindow;
        // Before Honeycomb the window is built from an inflated layout and then reinitialized.
        // Newer versions pass the activity directly.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.window_city_select, null);
            cityPopupWindow = new CityPopupWindow(layout, pwWidth, pwHeight);
            cityPopupWindow.reinitialize(getActivity());
        } else {
            cityPopupWindow = new CityPopupWindow(getActivity(), pwWidth, pwHeight);
        }

        // The hosting activity must be a SchoolListActivity that implements CityWindowListener;
        // otherwise this cast throws ClassCastException.
        cityPopupWindow.setListener((CityWindowListener) (SchoolListActivity) getActivity());
        cityPopupWindow.setOnDismissListener(new CityFilterDismissListener(this));

        // An empty province id falls back to 1. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        int mParentId = TextUtils.isEmpty(mProId) ? 1 : Integer.parseInt(mProId);
        cityPopupWindow.showAt(mTvCity, mParentId);
        // The overlay fades from transparent to opaque over 500 ms, and the city icon switches to
        // its selected image.
        mBgPop.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        mBgPop.startAnimation(animation);
        mIvCity.setImageResource(R.drawable.city_filter_selected);
    }

    /**
     * Only the first non-empty coach page creates the adapter and the item click listener. Later
     * pages reuse them and either append or replace.
     */
    final void updateCoachList(CoachItemList rs) {
        final List<CoachItem> infolist = rs.getInfolist();
        if (checkDataIsValid(infolist)) {
            if (mCoachListAdapter == null) {
                jlList = infolist;
                this.mCoachListAdapter = new SchoolItemAdapter(mContext, jlList, mListType);
                toRefreshListView.setAdapter(this.mCoachListAdapter);
                toRefreshListView.setOnItemClickListener(new JiaolianItemClickListener(this));
            } else {
                // 刷新状态使用
                if (mPageIndex > 1) {
                    jlList.addAll(infolist);
                    mCoachListAdapter.setItems(jlList);
                } else {
                    // On page 1 the old list object is emptied and replaced by the new page's
                    // list, so the adapter ends up holding only the fresh results.
                    jlList.clear();
                    jlList = infolist;
                    mCoachListAdapter.setItems(jlList);
                }
            }
            // Stops the pull-to-refresh indicator once the server marks the last page.
            // onReceiveData also stops it on every response.
            if (rs.isLastpage()) {
                toRefreshListView.onRefreshComplete();
            }
        }
    }

    private void updateListData(ConfigBean param) {
        // The banner is fetched again for each first-page load: the initial load, sort changes and
        // city changes. It is not fetched for later pages.
        if (mPageIndex == 1) {
            initBanner();
        }
        updateData(param);
    }

    /**
     * 陪练列表ui更新
     * 
     * @param rs
     */
    final void updatePeilianList(PeilianItemList rs) {
        // Same flow as updateCoachList, for Peilian items with its own adapter and click listener.
        final List<PeilianItem> infolist = rs.getInfolist();
        if (checkDataIsValid(infolist)) {
            if (mPeilianListAdapter == null) {
                plList = infolist;
                this.mPeilianListAdapter = new SchoolItemAdapter(mContext, plList, mListType);
                toRefreshListView.setAdapter(this.mPeilianListAdapter);
                toRefreshListView.setOnItemClickListener(new PeilianItemClickListener(this));
            } else {
                // 刷新状态使用
                if (mPageIndex > 1) {
                    plList.addAll(infolist);
                    mPeilianListAdapter.setItems(plList);
                } else {
                    plList.clear();
                    plList = infolist;
                    mPeilianListAdapter.setItems(plList);
                }
            }
            if (rs.isLastpage()) {
                toRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Price toggles starting ascending. Example: tag "" resets the whole bar and picks "asc", a
     * second click on "asc" gives "desc", and a click on "desc" gives "asc" again.
     */
    private void updatePriceButton(String tag) {
        if ("".equals(tag)) {
            resetOtherViewStatus("");
            mCurrentSort = SORT_ASC;
        } else if (tag.equals(SORT_ASC)) {
            mCurrentSort = SORT_DES;
            mIvPrice.setImageResource(R.drawable.sort_bar_desc);
        } else {
            mCurrentSort = SORT_ASC;
            mIvPrice.setImageResource(R.drawable.sort_bar_asc);
        }
        mLlytPrice.setTag(mCurrentSort);
        onSortStateChanged(mCurrentSort, SORT_KEY_PRICE);
    }

    /**
     * 驾校列表UI更新
     * 
     * @param rs
     */
    final void updateSchoolList(SchoolItemList rs) {
        // Same flow as updateCoachList, except the adapter below is created with type 0 instead of
        // mListType.
        final List<SchoolItem> infolist = rs.getInfolist();
        if (checkDataIsValid(infolist)) {
            // 初始加载使用
            if (mSchoolListAdapter == null) {
                schoolList = infolist;
                mSchoolListAdapter = new SchoolItemAdapter(mContext, schoolList, 0);
                toRefreshListView.setAdapter(mSchoolListAdapter);
                toRefreshListView.setOnItemClickListener(new SchoolItemClickListener(this));
            } else {
                // 刷新状态使用
                if (mPageIndex > 1) {
                    schoolList.addAll(infolist);
                    mSchoolListAdapter.setItems(schoolList);
                } else {
                    schoolList.clear();
                    schoolList = infolist;
                    mSchoolListAdapter.setItems(schoolList);
                }
            }
            if (rs.isLastpage()) {
                toRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Koubei and renqi toggle starting descending. Example: tag "" resets the whole bar and picks
     * "desc", a click on "desc" gives "asc", and a click on "asc" gives "desc". The new direction
     * is stored in the button's tag and sent as filterType in the filter.
     */
    private void updateSortBar(String tag, LinearLayout llyt, ImageView iv, String filterType) {

        if ("".equals(tag)) {
            resetOtherViewStatus("");
            mCurrentSort = SORT_DES;
        } else if (tag.equals(SORT_DES)) {
            mCurrentSort = SORT_ASC;
            iv.setImageResource(R.drawable.sort_bar_asc);
        } else {
            mCurrentSort = SORT_DES;
            iv.setImageResource(R.drawable.sort_bar_desc);
        }
        llyt.setTag(mCurrentSort);
        onSortStateChanged(mCurrentSort, filterType);
    }

    @Override
    protected ConfigBean getParams() {
        // The base class uses this same mParams object, so changes to its fields made here apply
        // to the next request.
        return mParams;
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // The root view is built and the first load started only once. Later calls reuse the same
        // view and state.
        if (mRootView == null) {
            mContext = getActivity();
            mRootView = inflater.inflate(R.layout.list_school_base, null);
            // initParams must run before initView, which writes the chosen city name into the sort
            // bar.
            initParams();

            initView();

            mColorSelected = mContext.getResources().getColor(R.color.text_school_sort_bar_green);
            mColorDefault = mContext.getResources().getColor(R.color.text_school_sort_bar_defalt);
            resetOtherViewStatus("");

            // mCurrentSort still holds the "filterparams" argument here. performClick goes through
            // onClick, which switches it to a direction and starts the first load via
            // onSortStateChanged.
            if (!TextHelper.isBlank(mCurrentSort)) {
                switch (mCurrentSort) {
                    case SORT_KEY_KOUBEI:
                        mRootView.findViewById(R.id.ll_school_sort_bar_wom).performClick();
                        break;
                    case SORT_KEY_RENQI:
                        mRootView.findViewById(R.id.ll_school_sort_bar_popularity).performClick();
                        break;
                    case SORT_KEY_PRICE:
                        mRootView.findViewById(R.id.ll_school_sort_bar_price).performClick();
                        break;
                    default:
                        break;
                }
            } else {
                mCurrentSort = SORT_DEFAULT;
                // 列表数据加载
                updateListData(mParams);
            }
            // The city listener is registered only after the views exist, so onFilterCityChanged
            // can always use mTvCity.
            mCityChooseManager = CityFilterManager.getInstance();
            mCityChooseManager.addListener(this);
        } else {
            // A reused root view must be detached from its previous parent before it is returned
            // and attached again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    protected boolean interceptDisplay() {
        // From page 2 on, it returns true so the current list is kept on screen. A failed page
        // shows only a toast. First-page loads return false.
        int status = getCurrentLoadStatus();
        if (mPageIndex > 1) {
            // 加载更多失败时只提示，不替换当前列表显示
            if (status == 3 || status == 4) {
                ToastUtil.show(mContext, R.string.load_more_error);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Read before the switch. For the sort buttons it is the direction set by the last click,
        // or "" after a reset.
        String tag = (String) v.getTag();
        switch (v.getId()) {
            case R.id.ll_school_sort_bar_popularity:
                updateSortBar(tag, mLlytRenqi, mIvRenqi, SORT_KEY_RENQI);
                // The text colour is set after the update because a "" tag makes
                // resetOtherViewStatus put every label back to the default colour first.
                mTvRenqi.setTextColor(mColorSelected);
                break;
            case R.id.ll_school_sort_bar_price:
                updatePriceButton(tag);
                mTvPrice.setTextColor(mColorSelected);
                break;
            case R.id.ll_school_sort_bar_wom:
                updateSortBar(tag, mLlytKoubei, mIvKoubei, SORT_KEY_KOUBEI);
                mTvKoubei.setTextColor(mColorSelected);
                break;
            case R.id.rlyt_school_sort_bar_city:
                showCityWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = initBundleArguments();
        mListType = args.getInt(LIST_TYPE);
        // This holds a sort key such as "koubei" until getChildRootView clicks the matching
        // button. After that it holds a direction, "asc" or "desc". initBundleArguments must
        // return a non-null Bundle.
        mCurrentSort = args.getString("filterparams");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is added once, with the first root view, and kept until the fragment goes.
        if (mCityChooseManager != null) {
            mCityChooseManager.removeListener(this);
        }
    }

    @Override
    public void onFilterCityChanged(City city) {
        // Acts only when the city name changes or no city is set yet. It resets the sort bar and
        // reloads page 1 filtered by the new city.
        if (TextUtils.isEmpty(this.mSelectedCity) || !this.mSelectedCity.equals(city.getName())) {
            mTvCity.setText(city.getName());
            mSelectedCityId = city.getId();
            mSelectedCity = city.getName();
            mProId = city.getProid();
            resetOtherViewStatus("");
            // The empty filter type and value put an entry with an empty key and value into the
            // filter JSON, next to the city id.
            onSortStateChanged("", "");
        }
    }

    @Override
    public void onReceiveData(T data) {
        // T must be a BaseSchlPageList subtype, or this cast throws ClassCastException.
        BaseSchlPageList bcl = (BaseSchlPageList) data;
        isLastPage = bcl.isLastpage();
        // The server's page index replaces the local one, so getMoreData continues from the page
        // the server actually returned.
        mPageIndex = bcl.getPageindex();
        mPageSize = bcl.getPagesize();
        // 取消列表刷新UI
        toRefreshListView.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {
        // With the last page already loaded, the pull just ends with a toast. Otherwise it stamps
        // the loading layout with the current date and time and requests the next page.
        if (isLastPage) {
            toRefreshListView.onRefreshComplete();
            ToastUtil.show(getActivity(), "已经是最后一页了");
        } else {
            String label =
                    DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Do work to refresh the list here.
            getMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While still on the first page, the current load status is applied again through
        // setLoadStatus when the fragment resumes.
        if (mPageIndex == 1) {
            this.setLoadStatus(getCurrentLoadStatus());
        }
    }
}
