/*
 * Runs the VIP activity's getData() off the main thread, with the loading view shown before and
 * hidden after, then calls updateView() and shows the content container. An AsyncTask runs only
 * once, so each load needs a new task.
 */
package com.quameto.ui.activitys.vip;

import android.os.AsyncTask;
import android.view.View;

/**
 * 加载各种数据
 */

class LoadDataTask extends AsyncTask<Void, Integer, Integer> {

    final VIPActivity activity;

    @Override
    protected Integer doInBackground(Void... params) {
        activity.getData();
        return Integer.valueOf(0);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        activity.mLoading.setVisibility(View.GONE);
        activity.updateView();
        activity.mLLContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPreExecute() {
        activity.mLoading.setVisibility(View.VISIBLE);
    }

    LoadDataTask(VIPActivity vipactivity) {
        super();
        activity = vipactivity;
    }
}
