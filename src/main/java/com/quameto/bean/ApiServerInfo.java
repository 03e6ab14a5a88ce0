package com.quameto.bean;

/**
 * 注册或查询用户时服务端的回应: errorCode 为 "0" 表示成功, uid 为用户 id.
 */
public class ApiServerInfo {
    /**
     * errorCode is a string, so success is the text "0" compared with equals.
     */
    public String errorCode;
    public String uid;
}
