/*
 * Response envelope whose result is a Coin holding one integer total.
 */
package com.quameto.bean;

/**
 * 用户的金币总数.
 */
public class ApiGetCoin extends ApiBase<ApiGetCoin.Coin> {

    public static class Coin {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
