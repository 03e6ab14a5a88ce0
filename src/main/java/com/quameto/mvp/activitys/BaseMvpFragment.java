package com.quameto.mvp.activitys;

import android.net.Uri;

import com.quameto.ui.fragment.BaseFragment;

/**
 * MVP 页面里的 fragment 基类
 */
public class BaseMvpFragment extends BaseFragment {

    /**
     * 宿主 activity 接收 fragment 的交互
     */
    public interface FragmentInteractionListener {
        /**
         * Hosts implement this; the fragment reports its events as a Uri.
         */
        void onFragmentInteraction(Uri uri);
    }
}
