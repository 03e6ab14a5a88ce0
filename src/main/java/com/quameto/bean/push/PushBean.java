/*
 * One push message with a nested Content target. The outer bean is not Serializable but Content
 * is, so the click target can be passed on its own. pushsource, slot and title have setters but no
 * getters, so they are written in and never read back through this class.
 */
package com.quameto.bean.push;

import java.io.Serializable;

/**
 * 一条推送. n 为通知 id, type 为推送类型, v 为 1 时振动/响铃, content 为点击后的动作.
 */
public class PushBean {
    private String n;
    /**
     * Source id as a long; write-only here.
     */
    private long pushsource;
    private String slot;
    private String title;
    /**
     * Stored as a long; 0 when never set.
     */
    private long v;
    private String type;
    /**
     * Null until setContent is called or the field is filled directly.
     */
    private Content content;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setPushsource(long pushsource) {
        this.pushsource = pushsource;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getV() {
        return v;
    }

    public void setV(long v) {
        this.v = v;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * 推送的内容: action 为 "n" 时打开页面, type 为 "类别$值" 形式的目标(网页推送时为地址).
     */
    public static class Content implements Serializable {
        /**
         * Target as a combined string; nothing in this class splits it at the $ sign.
         */
        private String type;
        /**
         * A String, so matching it against "n" needs equals rather than ==.
         */
        private String action;
        private String title;
        private String id;
        /**
         * driverId and taskid are plain strings with no checks here.
         */
        private String driverId;
        private String taskid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }
    }
}
