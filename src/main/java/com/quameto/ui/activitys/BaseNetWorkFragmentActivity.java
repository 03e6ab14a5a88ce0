/*
 * Adds fragment switching to BaseNetWorkActivity: a subclass names a container, and openFragment
 * swaps fragments into it without keeping a back stack.
 */
package com.quameto.ui.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.quameto.kmer.R;
import com.quameto.util.StateListener;

/**
 *  在数据显示区域中切换fragment的网络请求活动
 */
public abstract class BaseNetWorkFragmentActivity<T,P> extends BaseNetWorkActivity<T,P> implements StateListener<T> {

    /**
     * 子类提供一个容器布局ID用于放置fragment
     * @return
     */
    protected  abstract int getChildContainer();

    protected Fragment mCurrentFragment = null;
    /**
     * 替换当前fragment
     * @param frag
     * @param bAnim 是否使用切换动画
     */
    protected void openFragment(Fragment frag, boolean bAnim) {
        // A null fragment is ignored, and mCurrentFragment keeps its value.
        if (frag != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            mCurrentFragment = frag;
            if (bAnim) {
                // The order is enter, exit, pop enter, pop exit; since nothing is added to the
                // back stack, the pop pair is not used by back navigation.
                ft.setCustomAnimations(R.anim.push_right_in, R.anim.scale_small_out, R.anim.scale_big_in, R.anim.push_right_out);
            }
            ft.disallowAddToBackStack();
            ft.replace(getChildContainer(), frag);
            // commitAllowingStateLoss lets a swap run after onSaveInstanceState without throwing,
            // but that change is lost if the state is restored.
            ft.commitAllowingStateLoss();
        }
    }
}
