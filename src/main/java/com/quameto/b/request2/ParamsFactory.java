/*
 * Static helpers that build request objects and set the tail URL each endpoint needs; the
 * question-list and comment-list params set their own paths in their constructors.
 */
package com.quameto.b.request2;

import android.content.Context;

import com.quameto.util.Logger;
import com.quameto.api.user.SaveUserRequest;
import com.quameto.api.user.SyncUserRequest;

public class ParamsFactory {

    public static SaveUserRequest createDataManager(Context context) {
        return new SaveUserRequest(context);
    }

    public static PagedIdParams createAnalysisParams(String did, int pageIndex, int pageSize) {
        // Reuses HotListParams with hot fixed to "1", then sets the path to exam/analysis. A null
        // did becomes the text "null".
        PagedIdParams param = new HotListParams("1", did + "", pageIndex, pageSize);
        param.setTailUrl("exam/analysis");
        return param;
    }

    public static QuestionListParams createQuestionListParams(String id, int pageIndex,
            int pageSize, String type) {
        return new QuestionListParams(id, pageIndex, pageSize, type);
    }


    public static LikeParams createLikeParams(long id, String type) {
        LikeParams params = new LikeParams();
        params.id = id;
        params.type = type;
        params.setTailUrl("exam/dolike");
        return params;
    }

    public static SyncUserRequest createSyncDataParams(Context context) {
        Logger.logDebug("devlog", "call method createSyncDataParam()");
        return new SyncUserRequest(context);
    }

    public static CommentListParams createCommentListParams(String id, int pageIndex, int pageSize,
            String type) {
        return new CommentListParams(id, pageIndex, pageSize, type);
    }

    public static DetailParams createDetailParams(long id, String detailType) {
        DetailParams params = new DetailParams();
        params.id = id;
        params.detailType = detailType;
        // Base detail path. DetailParams.setDetailPath can later replace it with
        // detail/<id>/<path>, using the id set here.
        params.setTailUrl("detail/" + id);
        return params;
    }

}
