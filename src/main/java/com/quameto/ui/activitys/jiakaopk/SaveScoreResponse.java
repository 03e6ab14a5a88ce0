package com.quameto.ui.activitys.jiakaopk;

import com.quameto.bean.ApiBase;
import com.quameto.bean.jiakaopk.SaveScore;

/**
 * Reply type for saving a score: an ApiBase whose payload is a SaveScore.
 */
public class SaveScoreResponse extends ApiBase<SaveScore> {
    public SaveScoreResponse ()
    {
        super();
    }
}
