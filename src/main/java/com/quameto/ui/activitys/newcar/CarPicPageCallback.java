/*
 * Receives each further page of pictures for the detail pager, adds it to the detail screen's
 * mPicList and refreshes the pager adapter. It moves the page counter forward only when a page
 * brings pictures. Errors show a toast and change nothing.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.bean.newcar.CarPicList;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class CarPicPageCallback implements ResponseCallback {
    final CarPicDetail detail;

    CarPicPageCallback(CarPicDetail detail) {
        this.detail = detail;
    }

    public void appendPics(CarPicList carPicList) {
        // On an empty page, page stays the same and the list is left alone, so a later request
        // asks for the same page again.
        if (carPicList.getPicList().isEmpty())
            return;
        // The counter is moved before the list is extended; for example, page 2 becomes 3 after
        // six new pictures arrive.
        detail.page += 1;
        this.detail.mPicList.addAll(carPicList.getPicList());
        this.detail.mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(Object model) {
        appendPics((CarPicList) model);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        if ("0x01".equals(error.getMessage())) {
            ToastUtil.show(this.detail.mContext, "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(this.detail.mContext, message);
    }
}
