/*
 * Provides a callback whose four-argument method returns null as written, so it contributes no
 * key-value pairs.
 */
package com.tencent.bugly.crashreport;

import java.util.Map;

/**
 * CrashReport 的回调.
 */
public class b_2 {

    /**
     * 获取额外的信息.
     *
     * @return 额外的键值对.
     */
    public synchronized Map<String, String> a(int emu, String title, String pageName, String pageUrl) {
        return null;
    }
}
