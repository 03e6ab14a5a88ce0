/*
 * Reply to a sign-in request; its result carries only the desc text.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

public class ApiGiftReqList extends ApiBase<ApiGiftReqList.Gift> {

    /**
     * 签到的结果, desc 为打卡成功后弹框里的说明.
     */
    public static class Gift {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
