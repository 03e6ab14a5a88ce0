/*
 * Handles the server reply to an ad download request and refreshes local data only when the
 * server's version code differs from the stored one. The repository supplies the context, the
 * store methods and the final cache read. The type field picks which part of the result is
 * examined: 1 for the discover list, 2 for the driver list, and any other value changes nothing.
 * When a list was stored, the caller is answered from the repository's cache through
 * fillFromCache, not from the raw reply.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.AdUpdateList;
import com.quameto.bean.ApiAdDownload;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.StringUtil;

class AdDownloadCallback implements com.quameto.network.ResponseCallback<ApiAdDownload> {
    final AdDownloadRepository repository;
    final ResponseCallback callback;
    /**
     * Result section selector, fixed at construction; only 1 and 2 are acted on.
     */
    final int type;

    AdDownloadCallback(AdDownloadRepository adDownloadRepository, ResponseCallback responseCallback, int i) {
        this.repository = adDownloadRepository;
        this.callback = responseCallback;
        this.type = i;
    }

    @Override
    public void onError(VolleyError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(ApiAdDownload o) {
        // A null reply is reported to the caller as a fixed error message instead of being read.
        if (o == null) {
            this.callback.onError("数据错误");
        } else if (o.getCode() == 0) {
            boolean changed = false;
            switch (this.type) {
                case 1:
                    AdUpdateList discoverList = o.getResult().getDiscoverv1();
                    if (discoverList != null) {
                        String origin = UserPrefs.getDiscoverCode(this.repository.mContext);
                        // only refresh when the server code differs from the stored one
                        if (!StringUtil.isEmpty(discoverList.getDiscoverv1code())
                                && discoverList.getDiscoverv1code().compareToIgnoreCase(origin) != 0) {
                            // The comparison ignores case, so a stored code "a1" and a server code
                            // "A1" count as equal and nothing is rewritten; an empty server code
                            // never triggers a refresh.
                            this.repository.applyUpdateList(discoverList, discoverList.getDiscoverv1code());
                            changed = true;
                        }
                    }
                    break;
                case 2:
                    AdDownloadList driverList = o.getResult().getDrivernecessarily();
                    if (driverList != null) {
                        String origin = UserPrefs.getDriverNecessarilyVersion(this.repository.mContext);
                        if (!StringUtil.isEmpty(driverList.getDrivernecessarilycode())
                                && driverList.getDrivernecessarilycode().compareToIgnoreCase(origin) != 0) {
                            // The new version is stored before the list is saved, so a later reply
                            // with the same code is skipped.
                            UserPrefs.setDriverNecessarilyVersion(this.repository.mContext, driverList.getDrivernecessarilycode());
                            this.repository.saveDownloadList(driverList, this.type);
                            changed = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            // When nothing changed, this reply produces no callback at all.
            if (changed) {
                this.repository.fillFromCache(this.type, this.callback);
            }
        } else {
            // A non-zero code is passed on as its decimal text; for example, 3 becomes "3".
            this.callback.onError(o.getCode() + "");
        }
    }
}
