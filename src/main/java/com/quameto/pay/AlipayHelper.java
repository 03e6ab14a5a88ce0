/*
 * Runs an Alipay payment away from the caller's thread. pay wraps the order in an
 * AlipayPayRunnable and starts it on a new Thread, and the result comes back through the given
 * Handler.
 */
package com.quameto.pay;

import android.app.Activity;
import android.os.Handler;

import com.quameto.bean.pay.ApiAlipay;

public class AlipayHelper {
    public static void pay(Activity activity, Handler handler, ApiAlipay alipay) {
        Runnable payRunnable = new AlipayPayRunnable(activity, alipay, handler);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
