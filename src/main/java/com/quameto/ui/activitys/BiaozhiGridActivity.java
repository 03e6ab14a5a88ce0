/*
 * Fills one container with one of three fragments, chosen by a page type. The type and title come
 * from a serialized params extra when it is present, otherwise from a plain int extra. The chosen
 * fragment and its inputs then decide the title, which can overwrite the one taken from the
 * params.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.CarBrandGridFragment;
import com.quameto.ui.fragment.CountryListFragment;
import com.quameto.ui.fragment.TrafficSignGridFragment;
import com.quameto.b.request2.BiaozhiActionParams;

import java.io.Serializable;

/**
 * 展示标志网格图，可以展示车标和交通标志
 */
public class BiaozhiGridActivity extends BaseActivity {

    /**
     * 页面参数
     */
    private BiaozhiActionParams mBiaozhiParams;
    /**
     * 列表类型
     */
    private int mGridType;

    /**
     * 显示指定的Fragment
     */
    private void showFragment(Fragment targetFragment) {
        // The fragment is added rather than replaced and gets no back-stack entry, so Back closes
        // the activity instead of removing the fragment.
        this.getSupportFragmentManager().beginTransaction().add(R.id.flyt_biaozhi_grid_container, targetFragment).disallowAddToBackStack().commit();
    }

    /**
     * 获取页面参数
     */
    void GetParams() {
        // Only an "extparam" value that really is a BiaozhiActionParams is kept; anything else
        // leaves mBiaozhiParams null, which selects the int-extra path below.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Serializable obj = getIntent().getExtras().getSerializable("extparam");
            if (obj instanceof BiaozhiActionParams) {
                mBiaozhiParams = (BiaozhiActionParams) obj;
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_biaozhi_grid;
    }

    @Override
    protected void afterOnCreate() {
        mContext = this;

        GetParams();

        if (mBiaozhiParams != null) {
            mGridType = mBiaozhiParams.getPageType();
            setTitle(mBiaozhiParams.getTitle());
        } else {

            // Without params the type falls back to the "pageType" extra, and to 1 (country list)
            // when that extra is absent too.
            mGridType = getIntent().getIntExtra("pageType", 1);
        }


        // Type 1 is the country list, type 2 a brand grid for "countryid" (-1 when missing), and
        // type 3 a traffic-sign grid. Type 3 reads its json name from mBiaozhiParams, so it needs
        // the params path.
        switch (mGridType) {
            case 1: {
                showFragment(new CountryListFragment());
                // This runs after the params title, so type 1 always ends up with this fixed
                // title.
                setTitle(getString(R.string.home_on_road_chebiao));
                break;
            }
            case 2: {
                int countryid = getIntent().getIntExtra("countryid", -1);
                showFragment(new CarBrandGridFragment(countryid));
                setTitle(getIntent().getExtras().getString("countryname"));
                break;
            }
            case 3:{
                TrafficSignGridFragment tsgf = new TrafficSignGridFragment();
                Bundle params = new Bundle();
                params.putString("jsonname", mBiaozhiParams.getJsonName());
                tsgf.setArguments(params);
                showFragment(tsgf);
                break;
            }
            default:
                // Any type other than 1, 2 or 3 stops the activity with an exception.
                throw new RuntimeException("请指定页面标志类型");
        }

    }

    @Override
    protected String getSubTitle() {
        return null;
    }
}
