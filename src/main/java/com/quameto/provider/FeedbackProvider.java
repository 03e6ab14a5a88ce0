/*
 * Holds one lazily created SchoolListLoader, built from the context given on the first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.SchoolListRequest;
import com.quameto.data.repo.impl.SchoolListLoader;

public class FeedbackProvider {
    private static SchoolListRequest instance;

    public static SchoolListRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new SchoolListLoader(ctx);
        }
        return instance;
    }
}
