/*
 * Shows the second-hand car page in a CommonWebView. The view is inflated and the fixed address
 * loaded only on the first onCreateView; later calls return the same root after detaching it from
 * its parent. canGoBack steps back in the web view's history when it can.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.CommonWebView;

public class SecondCarFragment extends BaseFragment {
    private final String TAG = "SecondCarFragment";
    private View mRootView;
    private Context mContext;
    private CommonWebView mCommonWebView;

    public SecondCarFragment() {
        super();
    }

    private void initData() {
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Returns true after going back one page. Returns false when the web view does not exist yet
     * or has no earlier page. HomeNewCarFragment.canGoBack returns this result.
     */
    public boolean canGoBack() {
        if (mCommonWebView != null && mCommonWebView.canGoBack()) {
            mCommonWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_second_car, null);
            mCommonWebView = (CommonWebView) mRootView.findViewById(R.id.common_web_view);
            // The address is loaded only here, so the page and its history persist for as long as
            // the root view is reused.
            mCommonWebView.loadUrl("http://secondcar.example/s?spm=SPM_PLACEHOLDER&ch=android_esc");
        } else {
            ViewParent parent = mRootView.getParent();
            ((ViewGroup) parent).removeView(mRootView);
        }
        return mRootView;
    }


}
