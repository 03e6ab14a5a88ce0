/*
 * Pairs a label with an Action whose payload type T must be Serializable; both are read-only.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 带文字的按钮, 点击执行 action.
 */
public class TextButton<T extends Serializable> {
    private String text;
    private Action<T> action;

    public String getText() {
        return text;
    }

    public Action<T> getAction() {
        return action;
    }
}
