package com.quameto.b.request2;

import java.util.Map;

/**
 * 网络请求所需参数接口
 */
public interface RequestParams {

    /**
     * 返回POST请求所需参数的map。
     */
    public Map<String, String> getPostParams();

    /**
     * 返回请求类型。
     */
    public int getMethod();

    /**
     * 返回请求完整的URL，包含不变路径和附加参数。
     */
    public String buildUrl();

}
