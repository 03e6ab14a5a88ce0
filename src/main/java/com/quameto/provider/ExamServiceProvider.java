/*
 * Holds one lazily created CoachListRepository, built from the context of the first caller.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.CoachListRequest;
import com.quameto.data.repo.impl.CoachListRepository;

public class ExamServiceProvider {
    private static CoachListRequest instance;

    public static CoachListRequest getInstance(Context ctx) {
        if (instance == null)
            instance = new CoachListRepository(ctx);
        return instance;
    }
}
