// Stand-in for the Alipay SDK's payment task (not served by any registry), under the shrunk name
// the code calls: there is no payment service, so every payment answers unpaid, in the SDK's
// result format: resultStatus 4000 (payment failed; only 9000 means paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class d {
    private static String result = "resultStatus={4000};memo={};result={}";

    public d(Activity activity) {
    }

    /** Pays the given order: answers the result string. */
    public String a(String orderInfo) {
        return result;
    }

    /** For tests only: sets the answer that every payment gives from now on. */
    public static void setResultForTest(String answer) {
        result = answer;
    }
}
