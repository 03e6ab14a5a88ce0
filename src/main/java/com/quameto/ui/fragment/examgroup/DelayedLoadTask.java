/*
 * Runnable that, when run, calls autoRefresh on GroupArgueFragment's lvCircleContainer.
 */
package com.quameto.ui.fragment.examgroup;

/**
 * 话题页变为可见后延迟加载: 像用户下拉一样刷新列表
 */
class DelayedLoadTask implements Runnable {
    final GroupArgueFragment fragment;

    DelayedLoadTask(GroupArgueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.lvCircleContainer.autoRefresh();
    }
}
