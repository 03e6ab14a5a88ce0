/*
 * Keeps one lazily built ApiClient for the process. getInstance is synchronized, so concurrent
 * first calls create only one client, and later calls ignore their context argument.
 */
package com.quameto.dao;

import android.content.Context;

import com.quameto.dao.api.ApiClient;

public class ApiClientHolder {
    private static ApiClient instance;

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }
}
