/*
 * Handles the three body-type toggle buttons of the hot-sale screen. When a button is checked, it
 * shows the fragment's cached HotCarType for that group, or requests the group from the server if
 * nothing is cached yet. It then turns the checked button white; an unchecked button goes back to
 * the normal tab color.
 */
package com.quameto.ui.fragment.newcar;

import android.widget.CompoundButton;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.kmer.R;

final class HotSaleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HotSaleFragment fragment;

    HotSaleCheckedChangeListener(HotSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String remoteDataRequest = null;
            HotCarType cached = null;
            switch (buttonView.getId()) {
                case R.id.btn_jiaoche:
                    if (fragment.mJiaoche == null) {
                        // These group strings must match the ones HotSaleDataCallback switches on,
                        // because that callback fills mJiaoche, mSUV and mMPV by the same strings.
                        remoteDataRequest = "1,2,3,4,5,6";
                    } else {
                        cached = fragment.mJiaoche;
                    }
                    break;
                case R.id.btn_suv:
                    if (fragment.mSUV == null) {
                        remoteDataRequest = "8";
                    } else {
                        cached = fragment.mSUV;
                    }
                    break;
                case R.id.btn_mpv:
                    if (fragment.mMPV == null) {
                        remoteDataRequest = "7";
                    } else {
                        cached = fragment.mMPV;
                    }
                    break;
                default:
                    break;
            }
            // An unknown button id leaves both values null, so notiFyListView is then called with
            // null.
            if (remoteDataRequest != null) {
                fragment.getRemoteData(remoteDataRequest);
            } else {
                fragment.notiFyListView(cached);
            }
            buttonView.setTextColor(fragment.getResources().getColor(R.color.white));
        } else {
            buttonView.setTextColor(fragment.getResources().getColor(R.color.newcar_tab_normal));
        }
    }
}
