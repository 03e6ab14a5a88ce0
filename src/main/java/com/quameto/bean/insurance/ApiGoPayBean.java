/*
 * Payment response: the result gives the page url and the name/value pairs to post there.
 * GoPayParamItem is Serializable, GoPayBean is not.
 */
package com.quameto.bean.insurance;

import com.quameto.bean.ApiBase;

import java.io.Serializable;
import java.util.List;

/**
 * 投保支付: payUrl 为要 post 的页面, params 为 post 的字段.
 */
public class ApiGoPayBean extends ApiBase<ApiGoPayBean.GoPayBean> {

    public static class GoPayBean {
        private String payUrl;
        private List<GoPayParamItem> params;

        public String getPayUrl() {
            return payUrl;
        }

        public List<GoPayParamItem> getParams() {
            return params;
        }
    }

    /**
     * Declared at the outer level as ApiGoPayBean.GoPayParamItem, not inside GoPayBean.
     */
    public static class GoPayParamItem implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
