/*
 * Filter options for the car finder. The level and jiage lists share the LevelEntity key/value
 * type, which is Serializable while the outer bean is not.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

/**
 * 找车页的级别和价格区间选项.
 */
public class KeyValueBean {
    private List<LevelEntity> level;
    private List<LevelEntity> jiage;

    public List<LevelEntity> getLevel() {
        return level;
    }

    public List<LevelEntity> getJiage() {
        return jiage;
    }

    /**
     * 一个选项: key 为查询参数, value 为显示的文字.
     */
    public static class LevelEntity implements Serializable {
        /**
         * Sent as the query parameter, while value is only shown.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
