/*
 * Builds the post parameters for submitting a finished PK match. It fills a new Score on the exam
 * activity with both players' ids, win counts, times, subject and car type, computes both final
 * scores, and returns everything as strings. buildUrl signs over the same map, so each call
 * recomputes the scores and replaces examActivity.score.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.bean.jiakaopk.Score;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class SubmitScoreRequest extends BaseRequest {
    final PKExamActivity examActivity;

    SubmitScoreRequest(PKExamActivity activity) {
        this.examActivity = activity;
    }
    public Map<String, String> getPostParams ()
    {
        Score score = new Score();
        // The Score is stored on the activity, where code that reads examActivity.score after this
        // call sees its fields.
        this.examActivity.score = score;
        this.examActivity.score.userid = AccountManager.getInstance(this.examActivity.mContext).getUserId();
        this.examActivity.score.wincount = this.examActivity.mWinCount;
        // A zero time or an unfinished exam, with fewer answered positions than questions, counts
        // as the full 90; this also keeps the time sum below from being zero on the player's side.
        if((this.examActivity.user_time == 0) || (this.examActivity.mPosition < this.examActivity.mQuestionCount)) {
            this.examActivity.user_time = 90;
        }
        this.examActivity.score.usetime = this.examActivity.user_time;
        this.examActivity.score.muserid = this.examActivity.muserid;
        this.examActivity.score.mwincount = this.examActivity.user.getMwincount();
        this.examActivity.score.musetime = this.examActivity.user.getMusertime();
        this.examActivity.score.kemu = this.examActivity.kemuType;
        this.examActivity.score.cartype = this.examActivity.carType;
        // E.g. 6 wins in 40 against 5 wins in 60: the player gets 48+60/100*20=60 and the opponent
        // gets 40+40/100*20=48.
        double opponentTime = ((double)this.examActivity.user.getMusertime());
        double user_time = ((double)this.examActivity.score.usetime);
        // 8 points per win, plus up to 20 points for the faster of the two players
        float final_score = ((float)((this.examActivity.mWinCount * 8)))+((float)((opponentTime/(opponentTime+user_time))*20));
        float final_muser_score = ((float)((this.examActivity.user.getMwincount() * 8)))+((float)((user_time/(opponentTime+user_time))*20));
        // The casts drop the fraction, e.g. 60.7 becomes 60.
        int final_score_i = (int)final_score;
        int final_muser_score_i = (int)final_muser_score;
        // Equal rounded scores: the higher raw score gets one extra point
        if((final_score < final_muser_score) && (final_score_i == final_muser_score_i)) {
            final_muser_score_i += 1;
        }
        else if((final_score >= final_muser_score) && (final_score_i == final_muser_score_i)) {
            final_score_i += 1;
        }
        this.examActivity.score.score = final_score_i;
        this.examActivity.score.mscore = final_muser_score_i;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", this.examActivity.score.userid);
        // Numbers go out as decimal strings, and the opponent id is taken from the activity field,
        // not from the Score.
        params.put("wincount", new StringBuilder().append(this.examActivity.score.wincount).append("").toString());
        params.put("usetime", new StringBuilder().append(this.examActivity.score.usetime).append("").toString());
        params.put("score", new StringBuilder().append(final_score_i).append("").toString());
        params.put("muserid", this.examActivity.muserid);
        params.put("mwincount", new StringBuilder().append(this.examActivity.score.mwincount).append("").toString());
        params.put("musetime", new StringBuilder().append(this.examActivity.score.musetime).append("").toString());
        params.put("mscore", new StringBuilder().append(final_muser_score_i).append("").toString());
        params.put("kemu", new StringBuilder().append(this.examActivity.score.kemu).append("").toString());
        params.put("cartype", new StringBuilder().append(this.examActivity.score.cartype).append("").toString());
        return params;
    }
    public String buildUrl ()
    {
        // Each buildUrl call runs getPostParams again, so the Score is rebuilt every time.
        return AppUtils.buildSignedRequest(this.getUrl(), this.getPostParams());
    }
}
