/*
 * Holds three state key strings and a package-visible array of fourteen Chinese label strings; all
 * fields are static and none is final.
 */
package com.quameto.dao.database;

public class StateKeys {
    public static String messageSaveState = "message_save_state";
    public static String dtailPageClickedFlag = "dtail_page_clicked_flag";
    public static String coinAlarmState = "coin_alarm_state";
    static String[] labels = new String[]{"时间", "距离",
            "罚款", "速度", "标线","标志", "手势", "信号灯", "记分","酒驾", "灯光", "仪表", "装置","路况"
    };
}
