package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

import java.util.List;

public class ApiWelfareProduct extends ApiBase<List<ApiWelfareProduct.WelfareProduct>> {

    public static class WelfareProduct {
    }
}
