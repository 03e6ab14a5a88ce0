/*
 * Receives the hot-sale result for one group string, caches it in the fragment field for that
 * group and refreshes the list. On a network error it empties the list and shows an error view,
 * and a tap on that view requests the same group again.
 */
package com.quameto.ui.fragment.newcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.kmer.R;

class HotSaleDataCallback implements ResponseCallback {
    final HotSaleFragment fragment;
    final String carTypeGroup;

    HotSaleDataCallback(HotSaleFragment fragment, String carTypeGroup) {
        this.fragment = fragment;
        this.carTypeGroup = carTypeGroup;
    }

    public void applyHotCarType(HotCarType hotCarType) {
        // A null result is ignored: nothing is cached and the list is not refreshed.
        if (hotCarType != null) {
            // A group string other than the three known ones still refreshes the list but caches
            // nothing.
            switch (carTypeGroup) {
                case "1,2,3,4,5,6":
                    fragment.mJiaoche = hotCarType;
                    break;
                case "8":
                    fragment.mSUV = hotCarType;
                    break;
                case "7":
                    fragment.mMPV = hotCarType;
                    break;
            }
            fragment.notiFyListView(hotCarType);
        }
    }

    @Override
    public void finishUpdate(Object response) {
        // The cast throws if the response is not a HotCarType.
        HotCarType result = (HotCarType) response;
        applyHotCarType(result);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onError(VolleyError error) {
        // Clearing and notifying empties the ListView so its empty view can show.
        fragment.mClist.clear();
        fragment.mSaleAdapter.notifyDataSetChanged();
        // The first error inflates net_error_view into the list's parent and registers it as the
        // empty view; later errors reuse that view.
        if (fragment.mHotCarList.getEmptyView() != null) {
            fragment.mHotCarList.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            /* If we don't have an empty view yet, insert one into the container */
            FrameLayout emptyView = (FrameLayout) View
                    .inflate(fragment.mContext, R.layout.net_error_view, null);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ((ViewGroup) fragment.mHotCarList.getParent()).addView(emptyView);
            fragment.mHotCarList.setEmptyView(emptyView);
        }
        // Set on every error and replacing the previous listener, so a retry always uses this
        // callback's group.
        fragment.mHotCarList.getEmptyView().setOnClickListener(new RetryClickListener(this));
    }
}
