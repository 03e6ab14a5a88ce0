/*
 * Network model for the user's coach; it takes its data type from MyCoachResponse.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.MyCoach;
import com.quameto.b.request.BaseNetworkModel;

/**
 * Loads the user's coach, parsed through MyCoachResponse.
 */
class MyCoachLoader extends BaseNetworkModel<MyCoach, MyCoachRequest> {
    /**
     * Stored by the constructor; the loader's own code does not read it again.
     */
    final MyCoachActivity activity;

    MyCoachLoader(MyCoachActivity mycoachactivity, Context context) {
        super(context);
        activity = mycoachactivity;
    }

    @Override
    protected Class getModelClass() {
        return MyCoachResponse.class;
    }
}
