package com.quameto.ui.activitys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class T2KeepScratch {
    @Test
    public void scratch() throws Exception {
        long t0 = System.currentTimeMillis();
        System.out.println("T2 p " + com.quameto.util.NameValidator.toPinyin("北") + (System.currentTimeMillis() - t0));
        t0 = System.currentTimeMillis();
        System.out.println("T2 p " + com.quameto.util.NameValidator.toPinyin("杭") + (System.currentTimeMillis() - t0));
        t0 = System.currentTimeMillis();
        SetCityActivity a = Robolectric.buildActivity(SetCityActivity.class).setup().get();
        for (int k = 0; k < 0; k++) { Thread.sleep(1000); for (Thread t : Thread.getAllStackTraces().keySet()) { if (t.getName().contains("AsyncTask")) { StackTraceElement[] st = t.getStackTrace(); StringBuilder b = new StringBuilder(); for (StackTraceElement e : st) if (e.getClassName().startsWith("com.quameto") || e.getClassName().startsWith("android.icu.text.T")) b.append(e).append(" | "); System.out.println("T2 " + k + " " + b); } } }
        for (int i = 0; i < 600 && a.listView == null; i++) { long q = System.currentTimeMillis(); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); if (System.currentTimeMillis() - q > 200) System.out.println("T2 slow idle " + i + " " + (System.currentTimeMillis() - q));} 
        System.out.println("T2 list " + a.listView + " after " + (System.currentTimeMillis() - t0));
    }
}
