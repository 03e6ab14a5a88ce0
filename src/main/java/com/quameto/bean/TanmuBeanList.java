/*
 * Read-only holder of the danmaku lines. getDamulist returns the stored list itself, and each
 * entry exposes only its title.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 社区首页飘过的弹幕文字.
 */
public class TanmuBeanList {
    private List<DamulistEntity> damulist;

    public List<DamulistEntity> getDamulist() {
        return damulist;
    }

    public static class DamulistEntity {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
