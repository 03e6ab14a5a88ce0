/*
 * Result of sending flowers: the remaining coin balance, as an int.
 */
package com.quameto.bean.examgroup;

/**
 * 送花后剩余的金币.
 */
public class SendFlowersBean {
    private int coins;

    public int getCoins() {
        return coins;
    }
}
