/*
 * Shows three grids for finding a car: hot brands, price ranges and car levels. onCreate reads the
 * price and level lists from a bundled JSON asset and the hot brands from CarBrandLoader.
 * onCreateView binds each list to its grid and gives each grid a FindCarItemClickListener with its
 * own code, 1, 2 or 3.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.util.FileUtil;
import com.quameto.b.request.CarBrandLoader;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.dealer.BrandAdapter;
import com.quameto.ui.adatpers.dealer.KeyValueGridAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.NoScrollGridView;

import java.io.InputStream;
import java.util.List;

public class FindCarFragment extends BaseFragment {
    private View mRootView;
    List<KeyValueBean.LevelEntity> level;
    List<KeyValueBean.LevelEntity> jiage;
    List<CarBrandAllListEntity> mHotList;
    Context mContext;
    private NoScrollGridView mRemenGrid;
    private NoScrollGridView mJibieGrid;
    private NoScrollGridView mJjiGeGrid;

    public FindCarFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // A failure while opening or parsing the asset is printed and swallowed. level and jiage
        // then keep their previous values, null on a new fragment, and are passed to
        // KeyValueGridAdapter as they are.
        try {
            InputStream is = getResources().getAssets().open("newcar/find_car_jiage_level.json");
            KeyValueBean value = FileUtil.readObject(mContext, is, KeyValueBean.class);
            level = value.getLevel();
            jiage = value.getJiage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        CarBrand car = CarBrandLoader.loadCarBrand(mContext);
        // mHotList refers directly to the loaded CarBrand's hot list; it is not copied.
        mHotList = car.getHotList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and wired only once. Later calls return it after detaching it
        // from any previous parent; the null check covers a root that was never attached.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_newcar_findcar, null);
            mJibieGrid = (NoScrollGridView) mRootView.findViewById(R.id.car_level);
            mJjiGeGrid = (NoScrollGridView) mRootView.findViewById(R.id.grid_price);
            mRemenGrid = (NoScrollGridView) mRootView.findViewById(R.id.hot_brand);
            mJibieGrid.setAdapter(new KeyValueGridAdapter(mContext, level));
            mJjiGeGrid.setAdapter(new KeyValueGridAdapter(mContext, jiage));
            mRemenGrid.setAdapter(new BrandAdapter(mContext, mHotList));
            // Codes passed to the listeners: 1 for the hot-brand grid, 2 for the price grid, 3 for
            // the level grid.
            mRemenGrid.setOnItemClickListener(new FindCarItemClickListener(this, 1));
            mJjiGeGrid.setOnItemClickListener(new FindCarItemClickListener(this, 2));
            mJibieGrid.setOnItemClickListener(new FindCarItemClickListener(this, 3));

        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        return mRootView;
    }
}
