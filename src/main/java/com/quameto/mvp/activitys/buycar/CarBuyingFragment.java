/*
 * Builds the car-buying screen: a pinned-group brand list with a letter side bar, topped by a
 * header holding a banner, quick-find tags, feature tags and a hot-brand grid. onCreateView binds
 * every view and listener, then creates the presenter and calls start(). The presenter fills the
 * screen through the show and hide callbacks. Side-bar touches scroll the list to a letter's
 * group, and scrolling across groups moves the side-bar highlight back. Taps log an analytics
 * event and open the selection or series screen, while EventBus events ask the presenter to
 * reload.
 */
package com.quameto.mvp.activitys.buycar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.analytics.Analytics;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.bean.buycar.CarSelectBean;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.OnTouchingLetterChangedListener;
import com.quameto.ui.views.SideBar;
import com.quameto.ui.views.grouppinnedview.GroupPinnedListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description ： 买车
 */
public class CarBuyingFragment extends BaseFragment implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        CarBuyingContract.CarBuyingView,
        OnTouchingLetterChangedListener, GroupPinnedListView.OnChangeGroupPositionListener {

    /**
     * Columns per row in the hot-brand grid built by createHotCarView.
     */
    private static final int COLUMN_5 = 5;

    /**
     * Columns per row in the quick-find table built by createQuickFindView.
     */
    private static final int COLUMN_4 = 4;

    private SideBar mSideBar;

    private GroupPinnedListView mCarBuyGpLv;

    private CarBuyGroupAdapter mCarBuyGpAdapter;


    private LinearLayout mQuickFindLayout;

    private LinearLayout mSelectTagLayout;

    private LinearLayout mHotCarLayout;

    private Button mMoreSelectBtn;

    private ScollBanner mBanner;

    private ScollBannerAdapter mBannerAdapter;

    private View mBannerView;

    private CarBuyingContract.CarBuyingPresenter mCarBuyingPresenter;

    /**
     * Badge on the single hot brand at clearPotIndex; it is set only when that index falls inside
     * the list, and only that brand's click handler hides it.
     */
    private BadgeView mRedPoint;

    private ViewGroup mBackView;

    private TextView mTitleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_buying, container, false);
        mSideBar = (SideBar) view.findViewById(R.id.carBrandSideBar);
        mCarBuyGpLv = (GroupPinnedListView) view.findViewById(R.id.carBuyGpLv);

        mBackView = (ViewGroup) view.findViewById(R.id.rl_btn_back);
        mTitleTv = (TextView) view.findViewById(R.id.tvTitle);
        mTitleTv.setText("购车");
        // The back control defaults to hidden and shows only when the arguments carry
        // buy_car_is_show_back = true, so a missing Bundle or key leaves it gone.
        boolean isShowBack = false;
        if (getArguments()!=null){
            isShowBack = getArguments().getBoolean("buy_car_is_show_back");
        }
        mBackView.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        // Inflated against the list but not attached, so it takes list layout params before
        // addHeaderView adds it; this header shifts every list position by one.
        View header = inflater.inflate(R.layout.header_car_buying, mCarBuyGpLv, false);
        mQuickFindLayout = (LinearLayout) header.findViewById(R.id.ll_quick_find);
        mSelectTagLayout = (LinearLayout) header.findViewById(R.id.ll_tag_select);
        mHotCarLayout = (LinearLayout) header.findViewById(R.id.ll_hot_car);
        mMoreSelectBtn = (Button) header.findViewById(R.id.btn_more_select);
        mBannerView = header.findViewById(R.id.ll_banner);
        mBanner = (ScollBanner) header.findViewById(R.id.ad_banner);
        // The adapter starts without data; showBanner supplies it later.
        mBannerAdapter = new ScollBannerAdapter(getContext(), null);
        //初始的时候banner隐藏
        mBannerView.setVisibility(View.GONE);
        mBanner.setAdapter(mBannerAdapter);

        mSideBar.setOnTouchingLetterChangedListener(this);
        mCarBuyGpLv.setOnChangeGroupPositionLisenter(this);
        mCarBuyGpLv.setOnItemClickListener(this);
        mCarBuyGpLv.addHeaderView(header);

        mMoreSelectBtn.setOnClickListener(this);

        mCarBuyGpAdapter = new CarBuyGroupAdapter(getContext());
        mCarBuyGpLv.setAdapter(mCarBuyGpAdapter);
        // All views and listeners are bound before the presenter is created and started, so any
        // callback it makes during start() finds its target fields assigned.
        mCarBuyingPresenter = new CarBuyingPresenterImpl(this);
        mCarBuyingPresenter.start();

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // greenrobot EventBus throws if one subscriber registers twice, and onActivityCreated can
        // run again for the same instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends delivery to the two onEventMainThread handlers below.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty because the fragment builds its own presenter in onCreateView and keeps it in
     * mCarBuyingPresenter.
     */
    @Override
    public void setPresenter(CarBuyingContract.CarBuyingPresenter presenter) {
    }

    /**
     * 显示品牌列表
     *
     * @param brandList 品牌列表
     * @param letters   字母
     */
    @Override
    public void showBrandList(List<List<CarBrandBean>> brandList, List<String> letters) {
        // The adapter keeps the groups and their letters together; onTouchingLetterChanged later
        // asks it to map a letter back to a position.
        mCarBuyGpAdapter.setBrandData(brandList, letters);
    }

    /**
     * 显示侧边栏
     *
     * @param indexs 字母
     */
    @Override
    public void showSideBar(String[] indexs) {
        mSideBar.setIndexLetter(indexs);
    }

    @Override
    public void showQuickFind(List<CarSelectBean> tags) {
        // Clearing first lets repeated calls, such as after a reload, replace the table instead of
        // stacking a second one.
        mQuickFindLayout.removeAllViews();
        mQuickFindLayout.addView(createQuickFindView(tags));
    }



    /**
     * Lays the tags out in rows of COLUMN_4. A new row starts with the first tag in each block of 4
     * list positions, and it is added to the table at that moment, while still empty apart from the first cell.
     * Later cells go into the same row object, which is already attached. For example, 6 tags give
     * rows [1..4] and [5,6].
     */
    private TableLayout createQuickFindView(List<CarSelectBean> tags) {
        TableLayout table = (TableLayout) LayoutInflater.from(getContext()).inflate(R.layout.car_buying_table, null);
        TableRow tableRow = null;
        int rowIndex = -1;
        int count = tags.size();
        for (int i = 0; i < count; i++) {
            final CarSelectBean data = tags.get(i);
            if (data != null) {
                // One-based list position, counted before nulls are skipped, so for [a, null, b]
                // the tag b logs SelectPrice_3.
                final int index = i + 1;
                // Comparing block numbers instead of testing i % COLUMN_4 == 0 still opens a row
                // when a block's first entries are null: with a null at 4, the tag at 5 gives 5 /
                // 4 = 1 ≠ 0 and starts row two.
                if (i / COLUMN_4 != rowIndex) {
                    rowIndex = i / COLUMN_4;
                    tableRow = new TableRow(getContext());
                }
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_buying_tag, tableRow, false);
                TextView tagTv = (TextView) view.findViewById(R.id.tv_car_quick_find);
                tagTv.setText(data.getTag());
                tagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent("Car", "SelectPrice_"+index);
                        CarSelectedActivity.startMyself(getContext(), data);
                    }
                });
                tableRow.addView(view);
                if (tableRow.getChildCount() == 1) {
                    table.addView(tableRow);
                }
            }

        }

        return table;
    }


    @Override
    public void showSelectTag(List<CarSelectBean> tags) {
        // Same replace-on-reload reason as showQuickFind.
        mSelectTagLayout.removeAllViews();
        int count = tags.size();
        for (int i = 0; i < count; i++) {
            CarSelectBean data = tags.get(i);
            if (data != null) {
                // i + 1 is the one-based list position logged as SelectFeature_n, with skipped
                // nulls still counted.
                mSelectTagLayout.addView(createTagView(data, i + 1));
            }
        }
    }

    private TextView createTagView(final CarSelectBean data, final int index) {
        // Inflated with mSelectTagLayout as parent so it gets LinearLayout params, but left for
        // the caller to attach.
        TextView tagTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.car_buying_tag, mSelectTagLayout, false);
        tagTv.setText(data.getTag());
        tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("Car", "SelectFeature_"+index);
                CarSelectedActivity.startMyself(getContext(), data);
            }
        });
        return tagTv;
    }


    /**
     * 显示热门品牌
     *
     * @param hotCars 热门品牌列表
     * @param clearPotIndex 清除红点的索引
     */
    @Override
    public void showHotCar(List<CarBrandBean> hotCars, int clearPotIndex) {
        // Each call rebuilds the grid, and a new badge when clearPotIndex matches a brand.
        mHotCarLayout.removeAllViews();
        mHotCarLayout.addView(createHotCarView(hotCars,clearPotIndex));
    }

    /**
     * 显示banner广告
     */
    @Override
    public void showBanner(List<BannerData> banners) {
        // The data is swapped in and the banner told to rebuild before its container, hidden since
        // onCreateView, is made visible.
        mBannerAdapter.setDataList(banners);
        mBanner.notifyBannerChanged();
        mBannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        mBannerView.setVisibility(View.GONE);
    }

    @Override
    public boolean isFinish() {
        // True when the fragment is detached from an activity or that activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }


    /**
     * @param hotCars 品牌列表
     */

    private TableLayout createHotCarView(List<CarBrandBean> hotCars, final int clearPotIndex) {
        TableLayout table = (TableLayout) LayoutInflater.from(getContext()).inflate(R.layout.car_buying_table, null);
        TableRow tableRow = null;
        int rowIndex = -1;
        int count = hotCars.size();
        for (int i = 0; i < count; i++) {
            final CarBrandBean data = hotCars.get(i);
            final int position = i;
            if (data != null) {
                // Same block-number test as createQuickFindView with blocks of COLUMN_5: 12 brands
                // give rows of 5, 5 and 2.
                if (i / COLUMN_5 != rowIndex) {
                    rowIndex = i / COLUMN_5;
                    tableRow = new TableRow(getContext());
                }

                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_buying_hot_brand, tableRow, false);
                SimpleDraweeView carImage = (SimpleDraweeView) view.findViewById(R.id.sdv_car);
                TextView carName = (TextView) view.findViewById(R.id.tv_car_brand);
                carImage.setImageURI(UriUtil.parseUriOrNull(data.getBrandPicUrl()));
                carName.setText(data.getBrandName());
                // clearPotIndex is a zero-based list position, and -1 or any out-of-range value
                // adds no badge; e.g. 2 badges the third brand, whose tap logs BrandHot_3.
                if (i == clearPotIndex){
                    mRedPoint = new BadgeView(getContext(), carImage);
                    mRedPoint.show();
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent("Car", "BrandHot_"+(position+1));
                        // Only the badged brand hides its badge, asks the presenter to clear the
                        // hot-brand state and posts HotBrandClickEvent; every brand then opens its
                        // series list.
                        if (position==clearPotIndex){
                            mRedPoint.hide();
                            mCarBuyingPresenter.clearHotBrand();
                            EventBus.getDefault().post(new CommentEvents.HotBrandClickEvent());
                        }
                        CarSeriesListActivity.startMyself(getContext(), data.getBrandId());

                    }
                });
                tableRow.addView(view);
                if (tableRow.getChildCount() == 1) {
                    table.addView(tableRow);
                }
            }
        }
        return table;
    }




    @Override
    public void onTouchingLetterChanged(String s) {
        // A result of -1 means no group for the letter, and selection 0 is the header, so the list
        // jumps to its top. Otherwise the header count is added because adapter positions exclude
        // it: a group at 12 with one header selects 13.
        int position = mCarBuyGpAdapter.getPositionForLetter(s);
        if (position == -1) {
            mCarBuyGpLv.setSelection(0);
        } else {
            mCarBuyGpLv.setSelection(position+mCarBuyGpLv.getHeaderViewsCount());
        }
    }

    @Override
    public void onChangeGroupPosition(int position) {
        // The group position goes straight to the side bar as the index of the letter to
        // highlight.
        mSideBar.setChoose(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrandBean item = null;
        try {
            // The position counts the header, so the header row and any non-brand row leave item
            // null, through a null item or a swallowed ClassCastException, and only brand rows
            // open the series list.
            item = (CarBrandBean) parent.getAdapter().getItem(position);
        } catch (Exception e) {
        }
        if (item!=null){
            Analytics.onEvent("Car", "BrandList");
            CarSeriesListActivity.startMyself(getContext(),item.getBrandId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it.
        mBanner.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoScroll();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view that created it in onCreateView.
        mCarBuyingPresenter.destroy();
    }

    /**
     * The onEventMainThread name makes greenrobot EventBus deliver on the UI thread; both events
     * only ask the presenter to reload.
     */
    public void onEventMainThread(CommentEvents.BannerRefreshEvent event) {
        mCarBuyingPresenter.reload();
    }

    public void onEventMainThread(CommentEvents.CarBuyingReloadEvent event) {
        mCarBuyingPresenter.reload();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more_select:
                Analytics.onEvent("Car", "SelectButton");
                // Passes null instead of a CarSelectBean, unlike the tag taps that open the same
                // screen.
                CarSelectedActivity.startMyself(getContext(), null);
                break;

            default:
                break;
        }
    }
}
