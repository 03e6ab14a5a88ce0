/*
 * When run, tells the given group list fragment that it is visible to the user by calling
 * setUserVisibleHint(true); the owning activity is held alongside it.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.ui.fragment.examgroup.GroupListFragment;

class FragmentVisibleRunnable implements Runnable {

    final GroupDetailActivity activity;

    /**
     * 需要显示的Fragment
     */
    final GroupListFragment fragment;

    FragmentVisibleRunnable(GroupDetailActivity activity, GroupListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setUserVisibleHint(true);
    }
}
