/*
 * Reads the saved collection and marks whether the current web page is in it, then shows the
 * matching favorite icon. Parse errors and an empty collection both show the plain icon.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

class WebViewCollectReader extends CollectDataReader {
    final WebViewNormalActivity activity;

    WebViewCollectReader(WebViewNormalActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDataParseSuccess(ArrayList<LocationJsonData> result) {
        // Without page info or a result list nothing changes, neither the flag nor the icon.
        if (this.activity.mInfo == null || result == null) {
            return;
        }
        // The flag is cleared first so that a page not found in the list ends up uncollected.
        this.activity.isCollected = false;
        String id = AppUtils.removeWhitespace(this.activity.getCollectId());
        Iterator<LocationJsonData> it = result.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            LocationJsonData temp = it.next();
            // An entry matches when its id equals the page's collect id after both lose their
            // whitespace, and its type equals the collect name; the loop stops at the first match.
            if (AppUtils.removeWhitespace(temp.getId()).equals(id) && temp.getType().equals(this.activity.getCollectName())) {
                this.activity.isCollected = true;
                break;
            }
        }
        // The icon is only updated when the view is set.
        if (this.activity.mCollectView != null) {
            this.activity.mCollectView.setImageRes(this.activity.isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
        }
    }

    @Override
    protected void onDataParseError() {
        // isCollected is left as it was here; only the icon shows the uncollected state.
        if (this.activity.mCollectView != null) {
            this.activity.mCollectView.setImageRes(R.drawable.shoucang);
        }
    }

    @Override
    protected void onDataEmpty() {
        if (this.activity.mCollectView != null) {
            this.activity.mCollectView.setImageRes(R.drawable.shoucang);
        }
    }
}
