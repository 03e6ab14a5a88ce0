package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.proguard.am;

/**
 * 为CrashReport的初始化设置参数.
 */
public class c {

    /**
     * 版本信息
     */
    String a;

    /**
     * 打包的渠道名称信息
     */
    String b;

    /**
     * libBugly.so的Path
     */
    String d;

    /**
     * 上报延迟
     */
    long c;

    /**
     * DeviceId
     */
    String e;

    /**
     * 用于在crash发生时拿到额外的信息
     */
    private b_2 f;

    /**
     * Instantiates a new cr config.
     *
     * @param context the context
     */
    public c(Context context) {
        // The defaults come from metadata read through the application context, not from the
        // context passed in.
        final am Data = am.a(context.getApplicationContext());
        a = Data.e();

        b = Data.y();
        d = null;
        // A delay of 0 means a_2.a applies no report delay.
        c = 0;
    }

    /**
     * 获取回调函数.
     *
     * @return 回调函数.
     */
    public synchronized b_2 a() {
        return f;
    }

    /**
     * Sets the app version.
     *
     * @param appVersion the app version
     * @return the cr config
     */
    public synchronized c a(String appVersion) {
        // Returns this so calls can be chained. A null or empty version is skipped at init, which
        // keeps the earlier value.
        this.a = appVersion;
        return this;
    }

}
