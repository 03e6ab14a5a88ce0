/*
 * Hands a tapped video row, together with the fragment's subject type, to
 * AppUtils.prepareVideoAction.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppUtils;

// 视频列表，点击监听
class AbsExam2or3ItemClickListener implements AdapterView.OnItemClickListener {

    final AbsExam2or3Fragment fragment;

    AbsExam2or3ItemClickListener(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes mDataList directly, so the adapter's rows must be in the same order as
        // mDataList, with nothing such as header rows shifting the index.
        final HomeVideoItem item = fragment.mDataList.get(position);
        AppUtils.prepareVideoAction(fragment.getActivity(), item, fragment.mKemuType);
    }
}
