/*
 * Parameterless request yielding an ApiEvaluate, plus a direct getter for it.
 */
package com.quameto.b.request;

import com.quameto.bean.ApiEvaluate;

public interface EvaluateRequest extends Request<ApiEvaluate, Void> {
    ApiEvaluate getEvaluate();
}
