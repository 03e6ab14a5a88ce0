/*
 * Keeps one lazily built loader per circle feature: list, base API, detail, comments, records,
 * adorers, flowers and sending flowers. Each getter fills only its own field, on first use, from
 * the context passed in then. Afterwards it returns that object whatever context is given.
 * ServiceRegistry hands these out as typed Request services.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.data.repo.impl.AdorersRequest;
import com.quameto.data.repo.impl.BaseApiRequest;
import com.quameto.data.repo.impl.CircleCommentLoader;
import com.quameto.data.repo.impl.CircleDetailLoader;
import com.quameto.data.repo.impl.CircleLoader;
import com.quameto.data.repo.impl.FlowerLoader;
import com.quameto.data.repo.impl.RecordLoader;
import com.quameto.data.repo.impl.SendFlowersRequest;

public class CircleServiceProvider {
    /**
     * Each field stays null until its getter runs and then holds that loader for the rest of the
     * process.
     */
    private static BaseNetworkModel circleLoader;
    private static BaseNetworkModel baseApiLoader;
    private static BaseNetworkModel circleDetailLoader;
    private static BaseNetworkModel circleCommentLoader;
    private static BaseNetworkModel recordLoader;
    private static BaseNetworkModel adorersLoader;
    private static BaseNetworkModel flowerLoader;
    private static BaseNetworkModel sendFlowersLoader;

    /**
     * The context passed on the first call is the one the loader keeps, so an Activity passed here
     * outlives that Activity.
     */
    public static BaseNetworkModel getCircleLoader(Context cxt) {
        if (circleLoader == null) {
            circleLoader = new CircleLoader(cxt);
        }

        return circleLoader;
    }

    public static BaseNetworkModel getBaseApiLoader(Context cxt) {
        // The loader is built from the base API request type, and ServiceRegistry exposes it as a
        // Request of Object.
        if (baseApiLoader == null) {
            baseApiLoader = new BaseApiRequest(cxt);
        }

        return baseApiLoader;
    }

    public static BaseNetworkModel getCircleDetailLoader(Context cxt) {
        if (circleDetailLoader == null) {
            circleDetailLoader = new CircleDetailLoader(cxt);
        }

        return circleDetailLoader;
    }

    public static BaseNetworkModel getCircleCommentLoader(Context cxt) {
        if (circleCommentLoader == null) {
            circleCommentLoader = new CircleCommentLoader(cxt);
        }

        return circleCommentLoader;
    }

    public static BaseNetworkModel getRecordLoader(Context cxt) {
        // Same pattern as the other getters: create once, then reuse.
        if (recordLoader == null) {
            recordLoader = new RecordLoader(cxt);
        }

        return recordLoader;
    }


    public static BaseNetworkModel getAdorersLoader(Context cxt) {
        if (adorersLoader == null) {
            adorersLoader = new AdorersRequest(cxt);
        }

        return adorersLoader;
    }

    public static BaseNetworkModel getFlowerLoader(Context cxt) {
        if (flowerLoader == null) {
            flowerLoader = new FlowerLoader(cxt);
        }

        return flowerLoader;
    }

    public static BaseNetworkModel getSendFlowersLoader(Context cxt) {
        // The flower-sending loader is separate from the flower loader above; the two are never
        // shared.
        if (sendFlowersLoader == null) {
            sendFlowersLoader = new SendFlowersRequest(cxt);
        }

        return sendFlowersLoader;
    }

}
