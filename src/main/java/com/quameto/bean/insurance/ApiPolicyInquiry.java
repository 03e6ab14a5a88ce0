/*
 * Response wrapper whose result holds the policy query list; getInfolist returns null when the
 * list was never set.
 */
package com.quameto.bean.insurance;

import com.quameto.bean.ApiBase;

import java.util.List;

/**
 * 保单查询的结果列表.
 */
public class ApiPolicyInquiry extends ApiBase<ApiPolicyInquiry.ResultEntity> {

    public static class ResultEntity {
        private List<PolicyInquiryItem> infolist;

        public List<PolicyInquiryItem> getInfolist() {
            return infolist;
        }
    }
}
