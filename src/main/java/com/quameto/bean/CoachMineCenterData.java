/*
 * Each menu item pairs an icon and a title with a raw Action whose extparam type is not fixed.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 教练个人中心的菜单项.
 */
public class CoachMineCenterData {
    public List<CoachMineCenterItem> data;

    public static class CoachMineCenterItem {
        public String icon;
        public String title;
        public Action action;
    }
}
