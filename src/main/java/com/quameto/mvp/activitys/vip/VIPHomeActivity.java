/*
 * Hosts one VIPFragment in R.id.fragments, passing the activity's kemuType as its argument, and
 * opens the validity info screen from tv_check_valid_time.
 */
package com.quameto.mvp.activitys.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.vip.VIPValidInfoActivity;

public class VIPHomeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected String getSubTitle() {
        return getString(R.string.title_of_vip);
    }

    @Override
    protected void afterOnCreate() {
        findViewById(R.id.tv_check_valid_time).setOnClickListener(this);
        // If a fragment is already in the container, as when a recreated activity has it restored,
        // no second one is added; the click listener above is still set each time.
        if (getSupportFragmentManager().findFragmentById(R.id.fragments) != null)
            return;
        VIPFragment vipFragment = new VIPFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kemuType", kemuType);

        vipFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragments, vipFragment);
        transaction.show(vipFragment);
        // Nothing is committed while finishing; commitAllowingStateLoss lets the add go through
        // even after state was saved.
        if (!isFinishing())
            transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_vip_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_valid_time:

                startActivity(new Intent(mContext, VIPValidInfoActivity.class));
                break;
        }
    }
}
