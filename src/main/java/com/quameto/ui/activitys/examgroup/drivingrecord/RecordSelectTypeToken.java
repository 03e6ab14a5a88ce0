/*
 * Carries the Gson generic type List<RecordSelectInfo> that RecordSelecteActivity needs to parse
 * its bundled JSON.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import com.google.gson.reflect.TypeToken;
import com.quameto.bean.examgroup.RecordSelectInfo;

import java.util.List;

class RecordSelectTypeToken extends TypeToken<List<RecordSelectInfo>> {

    final RecordSelecteActivity activity;

    RecordSelectTypeToken(RecordSelecteActivity recordselectactivity) {
        activity = recordselectactivity;
    }
}
