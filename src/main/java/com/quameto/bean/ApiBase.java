package com.quameto.bean;

/**
 * 接口返回的公共部分: code 为 0 表示成功, msg 为服务端的提示, result 为数据.
 */
public class ApiBase<T> {
    public int code;
    public String msg;
    public T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
