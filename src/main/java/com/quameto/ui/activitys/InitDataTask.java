/*
 * Loads the city screen's data off the main thread, then builds its views and starts locating once
 * onPostExecute runs on the main thread after doInBackground.
 */
package com.quameto.ui.activitys;

import android.os.AsyncTask;

class InitDataTask extends AsyncTask<String, Void, Integer> {
    private final SetCityActivity activity;

    InitDataTask(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Integer doInBackground(String... params) {
        activity.initData();
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.initView();
        activity.initBDLocation();
    }
}
