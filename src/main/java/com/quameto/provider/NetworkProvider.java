/*
 * Holds one lazily created ExamProgressLoader, built from the application context of the first
 * caller's context.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.ExamProgressRequest;
import com.quameto.data.repo.impl.ExamProgressLoader;

public class NetworkProvider {
    private static ExamProgressRequest instance;

    public static final ExamProgressRequest getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the cached loader does not keep a caller's
            // Activity.
            instance = new ExamProgressLoader(context.getApplicationContext());
        }
        return instance;
    }
}
