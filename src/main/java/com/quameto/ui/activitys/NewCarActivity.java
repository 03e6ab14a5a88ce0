/*
 * Hosts CarBuyingFragment in the R.id.newcar container, passing a flag that asks it to show its
 * back button. It adds the fragment only when none is found in the container, so a fragment that
 * the FragmentManager restored after recreation is reused instead of duplicated. The commit is
 * skipped while the activity is finishing.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.buycar.CarBuyingFragment;

/**
 * 购车
 */
public class NewCarActivity extends BaseActivity {
    private CarBuyingFragment fragment;

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void afterOnCreate() {
        fragment = (CarBuyingFragment) getSupportFragmentManager().findFragmentById(R.id.newcar);

        if (null == fragment) {
            fragment = new CarBuyingFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("buy_car_is_show_back", true);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.newcar, fragment);
            transaction.show(fragment);
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_new_car_activity;
    }
}
