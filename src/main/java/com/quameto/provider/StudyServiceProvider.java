package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.CircleHomeRequest;
import com.quameto.data.repo.impl.CircleHomeRepository;

/**
 * Lazily created circle home repository; the first caller's context is retained.
 */
public class StudyServiceProvider {
    private static CircleHomeRequest instance;

    public static CircleHomeRequest getInstance(Context ctx) {
        if (instance == null)
            instance = new CircleHomeRepository(ctx);
        return instance;
    }
}
