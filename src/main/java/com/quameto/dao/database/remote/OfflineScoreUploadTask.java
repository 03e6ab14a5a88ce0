/*
 * Uploads locally stored exam results that have no owning user. On a background thread it queries
 * the exam-result provider for rows whose user_id is null or -1 and turns each row into an
 * ApiScore through ScoreHelper.buildScore. It then sends the whole batch with submitScores,
 * passing resubmit 1. ScoreUploadCallback finishes the job on success by stamping those rows with
 * the current account id.
 */
package com.quameto.dao.database.remote;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.quameto.bean.ApiScoreList.ApiScore;
import com.quameto.dao.database.ExamUris;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;

import java.util.ArrayList;

final class OfflineScoreUploadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Also read by ScoreUploadCallback to reach the content resolver after the upload returns.
     */
    final Context context;

    OfflineScoreUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The order of this array fixes the cursor column indices used below: 0 score, 1 use_time,
        // 2 kemu_type, 3 car_type, 4 user_name.
        String[] projection = new String[] { "score", "use_time", "kemu_type", "car_type", "user_name", "user_id" };
        Cursor cursor = null;
        try {
            int licenseType = UserPrefs.getCarType(context);
            int carType = UserPrefs.getCarType(context);
            // The provider URI is examResultUri followed by the suffix that
            // QuestionDao.getUriSuffix builds from the two preference values.
            cursor = context.getContentResolver()
                    .query(Uri.parse(ExamUris.examResultUri + QuestionDao.getUriSuffix(licenseType, carType)), projection,
                            "user_id isnull OR user_id=-1", null, null);

            // A null or empty cursor submits nothing, so no callback is created and no rows are
            // updated.
            if (null != cursor && cursor.getCount() > 0) {
                ArrayList<ApiScore> scoreList = new ArrayList<ApiScore>();
                while (cursor.moveToNext()) {
                    int score = cursor.getInt(0);
                    int usetime = cursor.getInt(1);
                    int kemuType = cursor.getInt(2);
                    int carTypeOld = cursor.getInt(3);
                    String userName = cursor.getString(4);
                    // An empty user_name gives exam type 1, and any other name gives 0.
                    int eType = "".equals(userName) ? 1 : 0;
                    ApiScore apiScore = ScoreHelper.buildScore(context, score, usetime, eType, kemuType, carTypeOld);
                    scoreList.add(apiScore);
                }
                ScoreHelper.submitScores(context, scoreList, 1, new ScoreUploadCallback(
                        this));
            }
        } finally {
            // The finally block closes the cursor even when building or submitting the scores
            // throws.
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

}
