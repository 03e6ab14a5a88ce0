/*
 * Fetches the evaluate configuration in the background and reads back the last stored copy on
 * demand; EvaluateCallback writes the file.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.ApiEvaluate;
import com.quameto.dao.ApiClientHolder;
import com.quameto.util.FileUtil;
import com.quameto.b.request.EvaluateRequest;
import com.quameto.b.request.ResponseCallback;

public class EvaluateRepository implements EvaluateRequest {
    /**
     * Package-private because EvaluateCallback reads owner.context to write the file.
     */
    Context context;

    public EvaluateRepository(Context context) {
        this.context = context;
    }

    /**
     * Any exception while reading is swallowed, so a missing or unreadable file gives null instead
     * of a crash.
     */
    @Override
    public ApiEvaluate getEvaluate() {
        ApiEvaluate evaluate = null;
        try {
            evaluate = FileUtil.readFileObject(context,
                    "home_evaluate_dialog_json_txt", ApiEvaluate.class);
        } catch (Exception e) {

        }
        return evaluate;
    }


    @Override
    public void request(Void input, ResponseCallback<ApiEvaluate> callback) {
        ApiClientHolder.getInstance(context)
                .fetchEvaluateConfig(new EvaluateCallback(this, callback));
    }
}
