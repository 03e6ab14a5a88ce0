/*
 * Holds one lazily created TaskListLoader. It needs no context, so the getter takes none.
 */
package com.quameto.provider;

import com.quameto.b.request.TaskListRequest;
import com.quameto.data.repo.impl.TaskListLoader;

public class LocationProvider {
    private static TaskListRequest instance;

    public static TaskListRequest getInstance() {
        if (instance == null) {
            instance = new TaskListLoader();
        }
        return instance;
    }
}
