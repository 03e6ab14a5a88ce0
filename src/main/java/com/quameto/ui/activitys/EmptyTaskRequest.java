/*
 * Request for the task-list screen with no parameters; it returns the immutable empty map, so
 * callers cannot add entries.
 */
package com.quameto.ui.activitys;

import com.quameto.b.request2.BaseRequest;

import java.util.Collections;
import java.util.Map;

class EmptyTaskRequest extends BaseRequest {
    private final TaskListActivity activity;

    EmptyTaskRequest(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }
}
