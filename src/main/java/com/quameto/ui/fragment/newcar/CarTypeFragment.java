/*
 * Shows the brand picker: a banner and a hot-brand grid as the list header, all brands grouped
 * under pinned sort-letter headers with a letter side bar, and a right-hand drawer for a brand's
 * car series. onCreate builds the shared lists, adapters and request objects. getChildRootView
 * then inflates the views, fills them from the brand data CarBrandLoader returns, and calls
 * updateData; onReceiveData later replaces that data with the network result and saves it to a
 * file. Tapping a brand in either list calls onBrandClick, whose BrandRequestCallback fills
 * mListEntities and toggles the drawer.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.util.FileUtil;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.CarBrandLoader;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.dealer.BrandGridAdapter;
import com.quameto.ui.adatpers.dealer.BrandListAdapter;
import com.quameto.ui.adatpers.dealer.ChexiListAdapter;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.LetterIndexView;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.PinnedHeaderItemClickListener;
import com.quameto.ui.views.PinnedHeaderListView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CarTypeFragment extends BaseNetWorkFragment<CarBrand, ParamSignedRequest> {
    Context mContext;
    private View mRootView;
    /**
     * Assigned only in onCreate and afterwards refilled in place by handList2map, because
     * mBrandGridAdapter and BrandItemClickListener both read this same list.
     */
    List<CarBrandAllListEntity> mHotList;
    /**
     * key -> sort letter
     * values -> brands under that letter
     */
    LinkedHashMap<String, List<CarBrandAllListEntity>> mCurrentMaps = new LinkedHashMap<>();
    BrandListAdapter mBrandListAdapter;

    PinnedHeaderListView mBrandList;
    PullToRefreshListView mCarList;
    private NoScrollGridView mNoScrollGridView;
    private ScollBanner mScollBanner;
    private ScollBannerAdapter mBannerAdapter;

    ChexiListAdapter mDrawerAdapter;
    /**
     * Series rows for the drawer; BrandRequestCallback clears and refills this list and builds
     * mDrawerAdapter over it.
     */
    List<CarBrandRight.ListEntity> mListEntities;
    private BrandGridAdapter mBrandGridAdapter;

    private DrawerLayout mDrawerLayout;

    /**
     * One model and one request object serve every series lookup; onBrandClick changes only the
     * tail URL of mNetParams before each request.
     */
    private BaseNetworkModel<CarBrandRight, BaseRequest> mNetWork;
    private ParamSignedRequest mNetParams;
    private String mCurrentBid;

    private PinnedHeaderItemClickListener onItemClickListener = new BrandListClickListener(this);

    /**
     * getChildRootView locks the drawer closed against swipes, so this method and isDrawerOpen are
     * the calls in this code that open or close it.
     */
    final void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public CarTypeFragment() {
        super();
    }

    /**
     * The root view is inflated and wired only on the first call. Later calls return the same root
     * after removing it from its old parent, because a view that still has a parent cannot be
     * added to another.
     */
    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_newcar_cartype, null);
            mBrandList = (PinnedHeaderListView) mRootView.findViewById(R.id.all_brand);
            mDrawerLayout = (DrawerLayout) mRootView.findViewById(R.id.drawerlayout);
            mCarList = (PullToRefreshListView) mRootView.findViewById(R.id.car_list);
            // Pull-to-refresh is off for the series list, and the drawer cannot be swiped open.
            mCarList.setMode(PullMode.DISABLED);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // The banner and hot-brand grid live in this header view, which is added to the brand
            // list before its adapter is set.
            final View headView = inflater.inflate(R.layout.fragment_newcar_cartype_header, null);
            initBannerData(headView);
            mNoScrollGridView = (NoScrollGridView) headView.findViewById(R.id.hot_brand);
            mBrandList.setMyOnItemClickListener(onItemClickListener);
            mNoScrollGridView.setAdapter(mBrandGridAdapter);

            mBrandList.addHeaderView(headView);
            mBrandList.setAdapter(mBrandListAdapter);
            mNoScrollGridView.setOnItemClickListener(new BrandItemClickListener(this));
            // Fills the screen from the data CarBrandLoader returns before any network reply
            // arrives. handList2map skips a null result, and it needs mRootView already assigned
            // because addSideBar looks up views in it.
            CarBrand brand = CarBrandLoader.loadCarBrand(mContext);
            handList2map(brand);
            updateData();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    private void initBannerData(View rootView) {
        // The banner is made visible only when the provider returns a non-empty list; otherwise it
        // keeps the visibility set in the layout.
        List<BannerData> bannerDatas = ChannelServiceProvider.getInstance(getActivity()).getBanners(8);
        mScollBanner = (ScollBanner) rootView.findViewById(R.id.ad_banner);
        mBannerAdapter = new ScollBannerAdapter(getActivity(), bannerDatas);
        mBannerAdapter.addBannerClickListener(new BannerClickListener(this));
        mScollBanner.setAdapter(mBannerAdapter);
        if (bannerDatas != null && !bannerDatas.isEmpty()) {
            mScollBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Request<CarBrand, ParamSignedRequest> getNetWorkModel(Context context) {
        return new BrandListNetWork(this, mContext);
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    /**
     * Rebuilds the lists, grouped map and side bar from the network result, then writes it to
     * "new_car_brand.json" through FileUtil.
     */
    @Override
    public void onReceiveData(CarBrand carBrand) {
        handList2map(carBrand);
        FileUtil.saveObject(getActivity(), "new_car_brand.json", carBrand);
    }

    @Override
    protected ParamSignedRequest getParams() {
        return new CarBrandRequest(this);
    }

    /**
     * Loads one CarBrand into the hot list, the full list, the grouped map and the side bar; a
     * null argument leaves everything unchanged. Grouping uses a LinkedHashMap, so groups keep the
     * order in which their letters first appear: entries with letters A, A, B give {A: 2 brands,
     * B: 1 brand}.
     */
    public void handList2map(CarBrand carBrand) {
        if (carBrand != null) {
            // mHotList and mCurrentMaps are cleared and refilled rather than reassigned, because
            // the grid and list adapters were built over these same objects.
            mHotList.clear();
            mHotList.addAll(carBrand.getHotList());
            mAllList = carBrand.getAllList();
            mBrandGridAdapter.notifyDataSetChanged();

            mCurrentMaps.clear();
            for (CarBrandAllListEntity entity : carBrand.getAllList()) {
                List<CarBrandAllListEntity> entities = mCurrentMaps.get(entity.getSortLetter());
                if (entities == null) {
                    entities = new ArrayList<>();
                    mCurrentMaps.put(entity.getSortLetter(), entities);
                }
                entities.add(entity);
            }
            mBrandListAdapter.notifyDataSetChanged();
            addSideBar();
        }
    }

    private List<CarBrandAllListEntity> mAllList;

    public void onBrandClick(CarBrandAllListEntity carBrand) {
        // For example, pid "12" sets the tail URL "brand/12/firmline" on the shared mNetParams
        // before the request.
        mCurrentBid = carBrand.getPid();
        mNetParams.setTailUrl("brand/" + mCurrentBid + "/firmline");
        mNetWork.request(mNetParams, new BrandRequestCallback(this, carBrand));
    }

    private LetterIndexView mLetterIndexView;

    /**
     * A new letter index view is built on every call and replaces the one added before, so the
     * container holds a single side bar.
     */
    private void addSideBar() {

        // Letters come from mAllList, which handList2map has just set, and are deduplicated in
        // first-seen order: A, A, B, D gives A, B, D.
        List<CarBrandAllListEntity> list = mAllList;

        LetterIndexView letterIndexView;
        letterIndexView = new LetterIndexView(mContext);

        LinearLayout wordWrapLayout = (LinearLayout) mRootView.findViewById(R.id.city_num);
        // The previous side bar is removed through the stored reference; the new one is stored at
        // the end so the next call can remove it.
        if (mLetterIndexView != null) {
            wordWrapLayout.removeView(mLetterIndexView);
        }
        TextView textView = (TextView) mRootView.findViewById(R.id.dialog);
        letterIndexView.setTextView(textView);
        letterIndexView.setTextColor(R.color.newcar_sidebar);
        List<String> allLetter = new ArrayList<>();
        for (CarBrandAllListEntity entity : list) {
            if (!allLetter.contains(entity.getSortLetter())) {
                allLetter.add(entity.getSortLetter());
            }
        }
        letterIndexView.setLetters(allLetter.toArray(new String[allLetter.size()]));
        letterIndexView.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        wordWrapLayout.addView(letterIndexView);
        mLetterIndexView = letterIndexView;

    }

    /**
     * Closes the right drawer and returns true if it was open. Returns false when the drawer is
     * closed or the view has not been created yet. HomeNewCarFragment.hideDrawer returns this
     * result.
     */
    public boolean isDrawerOpen() {

        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }

        return false;
    }

    /**
     * The fragment lifecycle runs onCreate before the view is created, so the adapters, lists and
     * request objects used in getChildRootView already exist by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mHotList = new ArrayList<>();
        mAllList = new ArrayList<>();
        mBrandGridAdapter = new BrandGridAdapter(mContext, mHotList);
        mBrandListAdapter = new BrandListAdapter<>(mContext, mCurrentMaps);
        mNetParams = new BrandNetParams(this);
        mNetWork = new BrandRightNetWork(this, mContext);
        mListEntities = new ArrayList<>();
    }
}
