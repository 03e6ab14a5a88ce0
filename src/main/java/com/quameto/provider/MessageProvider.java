/*
 * Holds one lazily created ToolsRepository, built from the context given on the first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.ToolListRequest;
import com.quameto.data.repo.impl.ToolsRepository;

public class MessageProvider {
    private static ToolListRequest instance;

    public static ToolListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ToolsRepository(context);
        }
        return instance;
    }
}
