package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

public class ApiGiftReqList extends ApiBase<ApiGiftReqList.Gift> {

    public static class Gift {
    }
}
