package com.quameto.bean;

/**
 * 接口返回的公共部分: code 为 0 表示成功, msg 为服务端的提示, result 为数据.
 */
public class ApiBase<T> {
    /**
     * result has no default and stays null when unset, so check code first.
     */
    public int code;
    public String msg;
    public T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
