/*
 * Lets the user pick a car brand from a grouped, pinned-header list with a letter side bar, and
 * returns the pick to the caller. afterOnCreate wires the views, then asks an AddrListPresenter to
 * load brands. The presenter's showBrandList callback feeds the groups and index letters to both
 * the adapter and the side bar. Tapping a CarBrandBean item returns it with RESULT_OK and finishes
 * the activity. Touching a letter scrolls to that letter's group.
 */
package com.quameto.mvp.activitys.buycar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.ui.views.OnTouchingLetterChangedListener;
import com.quameto.ui.views.SideBar;
import com.quameto.ui.views.grouppinnedview.GroupPinnedListView;

import java.util.List;

public class CarBrandListActivity extends BaseActivity implements BrandContract.AddrListView,
        AdapterView.OnItemClickListener, OnTouchingLetterChangedListener {

    /**
     * Extra key under which the chosen CarBrandBean is returned.
     */
    public static final String EXTRA_CAR_BRAND = "car_brand";

    private GroupPinnedListView mListView;
    private CarBuyGroupAdapter mAdapter;
    private SideBar mSideBar;

    private BrandContract.AddrListPresenterContract mPresenter;

    @Override
    protected String getSubTitle() {
        return "品牌";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_car_brand_list;
    }

    @Override
    protected void afterOnCreate() {
        mListView = (GroupPinnedListView) findViewById(R.id.gplv_car_brand_list);
        mAdapter = new CarBuyGroupAdapter(this);
        mSideBar = (SideBar) findViewById(R.id.sdb_car_brand_list);
        mSideBar.setOnTouchingLetterChangedListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The presenter is created last, so a showBrandList callback finds the adapter and side
        // bar ready.
        mPresenter = new AddrListPresenter(this);
        mPresenter.loadBrandList();
    }

    @Override
    public void showBrandList(List<List<CarBrandBean>> list, List<String> indexLetter) {
        mAdapter.setBrandData(list, indexLetter);
        // The side bar receives the same letters as the adapter, so letters it reports can be
        // mapped back through getPositionForLetter.
        mSideBar.setIndexLetter(indexLetter.toArray(new String[indexLetter.size()]));
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * The caller receives the chosen brand in onActivityResult, with this request code, under
     * EXTRA_CAR_BRAND.
     */
    public static void startMyselfForResult(Activity activity, int code) {
        Intent i = new Intent(activity, CarBrandListActivity.class);
        activity.startActivityForResult(i, code);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrandBean bean = null;
        // If the item is not a CarBrandBean, the exception is swallowed and bean stays null. The
        // tap is then ignored and the activity stays open.
        try {
            bean = (CarBrandBean) parent.getAdapter().getItem(position);
        } catch (Exception e) {
        }
        if (bean != null) {
            Intent i = new Intent();
            i.putExtra(EXTRA_CAR_BRAND, bean);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = mAdapter.getPositionForLetter(s);
        // -1 means there is no group for the letter. Adapter positions exclude list headers, so
        // with position 5 and one header, row 6 is selected.
        if (position != -1) {
            //计算出header个数，
            mListView.setSelection(position + mListView.getHeaderViewsCount());
        }
    }


}
