/*
 * Serves the exam result screen from two sources: the best stored score comes from QuestionDao,
 * while the car offer and the phase progress go over the network. The constructor registers the
 * presenter with the view, and both references are final and never cleared. loadMaxScore looks up
 * the car type in UserPrefs and delegates to loadResult. loadBuyCar and loadChapterPage send their
 * requests asynchronously, and only a non-null car offer reaches the view.
 */
package com.quameto.mvp.activitys.exam;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.ResultBuyCar;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseRecordRequest;
import com.quameto.dao.database.remote.PhraseResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Best score from the stored exams, the car ad from the server, and the VIP phase progress upload.
 */
public class ResultActivityPresenter implements FeedBackScenceContract.DetailPresenterApi {

    private final Context mContext;
    private final FeedBackScenceContract.DetailViewApi mView;

    public ResultActivityPresenter(Context context, FeedBackScenceContract.DetailViewApi view) {
        mContext = context;
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void loadResult(int carType, int kemuType) {
        // Unlike MyScorePresenter, the best score floors at 0, so a kemu with no stored exams
        // shows 0 rather than a negative value.
        int max = 0;
        for (ExamResoult result : QuestionDao.getExamResults(mContext, carType, kemuType)) {
            max = Math.max(max, result.score);
        }
        // The score is copied into a final local for the posted Runnable. Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one, and showMaxScore
        // runs on a later turn of that loop.
        final int best = max;
        // answered once the caller has set up its screen
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mView.showMaxScore(best);
            }
        });
    }

    @Override
    public void loadMaxScore(int kemuType) {
        // The car type comes from the saved user preference, not from the caller.
        loadResult(UserPrefs.getCarType(mContext), kemuType);
    }

    @Override
    public void loadBuyCar(final String paperId) {
        // The anonymous request supplies its parameters through getModelClass: a single "paperid"
        // entry.
        BaseRequest request = new BaseRequest() {
            @Override
            protected Map<String, String> getModelClass() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("paperid", paperId);
                return map;
            }
        };
        request.setTailUrl("exam/buycar");
        // The model class given to BaseNetworkModel is ResultBuyCar, while the callback receives a
        // ResultBuyCar.BuyCar.
        new BaseNetworkModel<ResultBuyCar.BuyCar, BaseRequest>(mContext) {
            @Override
            protected Class getModelClass() {
                return ResultBuyCar.class;
            }
        }.request(request, new ResponseCallback<ResultBuyCar.BuyCar>() {
            @Override
            public void finishUpdate(ResultBuyCar.BuyCar buyCar) {
                // A null offer leaves the view as it was, and neither error callback touches the
                // view, so the screen just shows no car.
                if (buyCar != null) {
                    mView.showBuyCar(buyCar);
                }
            }

            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void loadChapterPage(Context context, int phase, int chapter, int carType, int kemuType) {
        // Sends the reached phase and chapter for the given car type and kemu through
        // PhraseRecordRequest, using the passed context rather than mContext; the reply never
        // reaches the view.
        PhraseRecordRequest.submitPhraseRecord(context, phase, chapter, carType, kemuType,
                new com.quameto.network.ResponseCallback<PhraseResult>() {
                    @Override
                    public void onSuccess(PhraseResult response) {
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }
}
