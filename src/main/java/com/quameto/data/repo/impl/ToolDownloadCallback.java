/*
 * Handles the tool list reply for ToolListRepository. A successful reply that has a tool section
 * is stored only if its code differs from the stored md5 code, and only then is the caller
 * answered from the cache. Type 0 is the only type acted on; other types get no success callback.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.ApiToolDownload;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.ResponseCallback;

class ToolDownloadCallback implements com.quameto.network.ResponseCallback<ApiToolDownload> {
    final ToolListRepository repository;
    final ResponseCallback callback;
    final int type;

    ToolDownloadCallback(ToolListRepository toolListRepository, ResponseCallback responseCallback, int i) {
        this.repository = toolListRepository;
        this.callback = responseCallback;
        this.type = i;
    }

    @Override
    public void onError(VolleyError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(ApiToolDownload o) {
        if (o == null) {
            // A null reply is reported as a fixed error message instead of being read.
            this.callback.onError("数据错误");
        } else if (o.getCode() == 0) {
            boolean changed = false;
            switch (this.type) {
                case 0:
                    AdDownToolList result = o.getResult();
                    if (result != null && result.getBusybox() != null) {
                        // saveIfChanged compares and writes the list, returning whether anything
                        // was stored.
                        changed = this.repository.saveIfChanged(result, UserPrefs.getToolCodeMd5(this.repository.context), this.type);
                        break;
                    }
            }
            if (changed) {
                // The caller already got the cached list in request, so it is called again only
                // when fresh data was stored.
                this.repository.deliverCached(this.type, this.callback);
            }
        } else {
            this.callback.onError(o.getCode() + "");
        }
    }
}
