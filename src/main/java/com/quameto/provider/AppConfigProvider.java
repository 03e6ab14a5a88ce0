/*
 * Keeps four lazily created singletons for home ads, evaluation, app version and system prompts,
 * each built on its first request and reused afterwards. Only the home-ad source is built from the
 * application context. The other three keep whatever context their first caller passes.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.bean.ApiAppVersion;
import com.quameto.bean.ApiHomeAD;
import com.quameto.bean.SystemPrompts;
import com.quameto.b.request.EvaluateRequest;
import com.quameto.b.request.Request;
import com.quameto.data.repo.impl.AppVersionSource;
import com.quameto.data.repo.impl.EvaluateRepository;
import com.quameto.data.repo.impl.HomeAdRepository;
import com.quameto.data.repo.impl.SystemPromptsSource;

public class AppConfigProvider {

    private static EvaluateRequest primaryInstance;
    private static Request<ApiAppVersion, Void> versionInstance;
    private static Request<SystemPrompts, Void> promptsInstance;
    private static Request<ApiHomeAD, Void> homeAdInstance;

    public static final Request<ApiHomeAD, Void> getHomeAdProvider(Context context) {
        if (homeAdInstance == null) {
            // Using the application context keeps this long-lived instance from holding an
            // Activity.
            homeAdInstance = new HomeAdRepository(context.getApplicationContext());
        }
        return homeAdInstance;
    }
    public static EvaluateRequest getPrimaryProvider(Context ctx) {
        if (primaryInstance == null)
            primaryInstance = new EvaluateRepository(ctx);
        return primaryInstance;
    }

    public static Request<ApiAppVersion, Void> getVersionProvider(Context ctx) {
        if (versionInstance == null) {
            versionInstance = new AppVersionSource(ctx);
        }
        return versionInstance;
    }

    public static Request<SystemPrompts, Void> getPromptsProvider(Context ctx) {
        // A Request typed with Void parameters, so callers pass no arguments object.
        if (promptsInstance == null) {
            promptsInstance = new SystemPromptsSource(ctx);
        }
        return promptsInstance;
    }
}
