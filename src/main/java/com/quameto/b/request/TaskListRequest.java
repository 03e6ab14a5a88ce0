/*
 * Request yielding a TaskList, with a setter for an integer task state.
 */
package com.quameto.b.request;

import com.quameto.bean.TaskList;
import com.quameto.b.request2.RequestParams;

public interface TaskListRequest extends Request<TaskList, RequestParams> {
    void setTaskState(int taskState);
}
