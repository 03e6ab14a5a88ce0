/*
 * Parameterless request yielding the full ApiSaiboExamProgressAll progress data.
 */
package com.quameto.b.request;

import com.quameto.bean.ApiSaiboExamProgressAll;

public interface ExamProgressRequest extends Request<ApiSaiboExamProgressAll, Void> {}
