package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.PeilianListRequest;
import com.quameto.data.repo.impl.PeilianListSource;

/**
 * Lazily created PeilianListSource; the first caller's context is retained.
 */
public class ThemeProvider {
    private static PeilianListRequest instance;

    public static PeilianListRequest getInstance(Context ctx) {
        if (instance == null)
            instance = new PeilianListSource(ctx);
        return instance;
    }
}
