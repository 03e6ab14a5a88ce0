/*
 * Builds and submits exam score records. buildScore fills an ApiScore from its arguments,
 * UserPrefs, AccountManager and the device IMEI. submitScores serialises a list with Gson and
 * posts it through ApiClientHolder.saveExam. uploadOfflineScores starts OfflineScoreUploadTask
 * only when the account user id is non-empty and not "-1".
 */
package com.quameto.dao.database.remote;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.bean.ApiScoreList;
import com.quameto.bean.ApiScoreList.ApiScore;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class ScoreHelper {

    public static ApiScoreList.ApiScore buildScore(Context context, int score, int usetime, int eType, int kemuType,
            int carType) {
        ApiScore apiScore = new ApiScoreList.ApiScore();
        apiScore.setCarType(carType);
        String cityid = UserPrefs.getCityId(context);
        String proid = UserPrefs.getProId(context);
        // A null or empty city id falls back to 0, but non-numeric text makes Integer.parseInt
        // throw NumberFormatException. The province id below follows the same rule.
        apiScore.setCityid(Integer.parseInt(android.text.TextUtils.isEmpty(cityid) ? "0" : cityid));
        apiScore.setExamtype(eType);
        apiScore.setImei(DensityUtil.getImei(context));
        // This school id from preferences is replaced at the studentInfo step below when student
        // info is present.
        apiScore.setJxid(UserPrefs.getSchoolId(context));
        apiScore.setKemu(kemuType);
        apiScore.setMobile("android");
        apiScore.setProid(Integer.parseInt(android.text.TextUtils.isEmpty(proid) ? "0" : proid));
        // Two separate ids are sent: uid comes from UserPrefs and userid comes from
        // AccountManager.
        apiScore.setUid(UserPrefs.getUserId(context));
        apiScore.setUserid(AccountManager.getInstance(context).getUserId());
        apiScore.setScore(score);
        apiScore.setTime(usetime);

        // Students bound to a driving school report with their school info
        ApiSaiboStudentInfo studentInfo = UserPrefs.getSaiboUserInfo(context);
        // When student info is present it replaces the jxid set above, sets usertype to 1 and adds
        // the student's car type.
        if (studentInfo != null) {
            apiScore.setJxid(studentInfo.getThirdinfoid());
            apiScore.setUsertype(1);
            apiScore.setCartypsaibo(studentInfo.getCartype());
        }

        return apiScore;
    }

    public static void uploadOfflineScores(final Context context) {
        String userId = AccountManager.getInstance(context).getUserId();
        // No task starts for an empty id or "-1", which is the same value the offline rows are
        // matched on.
        if (!TextUtils.isEmpty(userId) && !userId.equals("-1")) {
            new OfflineScoreUploadTask(context).execute();
        }
    }

    public static void submitScores(Context context, List<ApiScoreList.ApiScore> scores, int resubmit,
            ResponseCallback<ApiBase> callback) {
        // A null or empty list sends nothing, so the callback is never invoked.
        if (null != scores && !scores.isEmpty()) {
            // The entire list goes out as one JSON array string under "scores", and resubmit is
            // sent as its decimal text.
            String value = new Gson().toJson(scores);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("scores", value);
            params.put("resubmit", resubmit + "");
            ApiClientHolder.getInstance(context).saveExam(context, params, callback);
        }
    }
}
