/*
 * On a worker thread, passes the order's pay info to the Alipay SDK call and posts the returned
 * string to the handler as a Message. The handler therefore receives the result on its own thread.
 */
package com.quameto.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.d;
import com.quameto.bean.pay.ApiAlipay;

final class AlipayPayRunnable implements Runnable {
    final Activity activity;
    final ApiAlipay alipayInfo;
    final Handler handler;

    AlipayPayRunnable(Activity activity, ApiAlipay alipay, Handler handler) {
        this.activity = activity;
        this.alipayInfo = alipay;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = new d(this.activity).a(this.alipayInfo.getPayinfo());
        Message msg = new Message();
        // The receiving handler must check for what equal to 1; the result string is in obj.
        msg.what = 1;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
