/*
 * Reply for the welfare page's products, whose result is the product list itself rather than a
 * wrapper object. WelfareProductAdapter binds each product's name, pic and price and opens its
 * action on tap.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.Action;
import com.quameto.bean.ApiBase;

import java.util.List;

public class ApiWelfareProduct extends ApiBase<List<ApiWelfareProduct.WelfareProduct>> {

    /**
     * 福利页的一件商品, price 为价格文字.
     */
    public static class WelfareProduct {
        private String name;
        private String pic;
        private String price;
        private Action action;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public Action getAction() {
            return action;
        }
    }
}
