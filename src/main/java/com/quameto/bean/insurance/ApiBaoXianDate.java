/*
 * Response wrapper whose result holds a single insurance validity date string.
 */
package com.quameto.bean.insurance;

import com.quameto.bean.ApiBase;

/**
 * 保险有效期.
 */
public class ApiBaoXianDate extends ApiBase<ApiBaoXianDate.DateEntity> {

    public static class DateEntity {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
