/*
 * Daily and new-user tasks share one TasklistEntity shape. Both lists are read-only through
 * getters that return the stored lists, which stay null when never set.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 每日任务和新手任务.
 */
public class TaskList {
    private List<TasklistEntity> dailytasklist;
    private List<TasklistEntity> newtasklist;

    public List<TasklistEntity> getDailytasklist() {
        return dailytasklist;
    }

    public List<TasklistEntity> getNewtasklist() {
        return newtasklist;
    }

    /**
     * 一个任务: typeid 为任务类型, coin 为奖励的金币, isfinish 为是否已完成.
     */
    public static class TasklistEntity {
        /**
         * Primitive int, so an entry whose type was never set reads as 0.
         */
        private int typeid;
        private String title;
        private String iconurl;
        private int coin;
        /**
         * Primitive boolean, so an unset value reads as false, meaning not finished.
         */
        private boolean isfinish;

        public int getTypeid() {
            return typeid;
        }

        public String getTitle() {
            return title;
        }

        public String getIconurl() {
            return iconurl;
        }

        public int getCoin() {
            return coin;
        }

        public boolean getIsfinish() {
            return isfinish;
        }
    }
}
