/*
 * Fills the subject 2 and 3 fragment's mDataList with stored download progress on a background
 * thread. Then, on the main thread, it redraws the video adapter.
 */
package com.quameto.ui.fragment;

import android.os.AsyncTask;

import com.quameto.dao.database.download.DownloadDbHelper;

class AbsExam2or3SaveTask extends AsyncTask<Void, Void, Void> {

    final AbsExam2or3Fragment fragment;

    AbsExam2or3SaveTask(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    protected Void saveVideos(Void... params) {
        // loadProgress reads from the download database into the existing items. onPostExecute
        // runs only after this returns, so the adapter redraws with the loaded values.
        DownloadDbHelper.getInstance(fragment.getActivity()).loadProgress(fragment.mDataList);
        return null;
    }

    protected void refreshAdapter(Void result) {
        fragment.mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveVideos(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshAdapter(result);
    }
}
