/*
 * Holds one lazily created ToolListRepository, built from the context of the first caller.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.AdToolRequest;
import com.quameto.data.repo.impl.ToolListRepository;

public class CacheProvider {

    private static AdToolRequest instance;

    public static AdToolRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ToolListRepository(context);
        }
        return instance;
    }
}
