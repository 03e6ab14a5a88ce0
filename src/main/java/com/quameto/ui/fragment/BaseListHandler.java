/*
 * Handler that routes list results to BaseListFragment by message code: 100 carries a
 * SchoolItemList, 101 a CoachItemList and 102 a PeilianItemList, each passed to the matching
 * update method.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.PeilianItemList;
import com.quameto.bean.school.SchoolItemList;

/**
 * BaseListFragment类的Handler类。
 */
class BaseListHandler extends Handler {
    final BaseListFragment fragment;

    BaseListHandler(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 100 to 102 are ignored, and the sender must put the list type that
        // matches its code in msg.obj or the cast throws.
        switch (msg.what) {
            case 100:
                SchoolItemList list = (SchoolItemList) msg.obj;
                fragment.updateSchoolList(list);
                break;
            case 101:
                CoachItemList list2 = (CoachItemList) msg.obj;
                fragment.updateCoachList(list2);
                break;
            case 102:
                PeilianItemList list3 = (PeilianItemList) msg.obj;
                fragment.updatePeilianList(list3);
                break;
        }
    }
}
