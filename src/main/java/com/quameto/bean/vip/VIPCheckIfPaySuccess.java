/*
 * Holds ispaysuccess and paymsg, both as strings. The fields are package-private, so classes in
 * this package can also set them without the setters.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPCheckIfPaySuccess implements Serializable {
    String ispaysuccess;
    String paymsg;

    public String getIspaysuccess() {
        return this.ispaysuccess;
    }

    public String getPaymsg() {
        return this.paymsg;
    }

    public void setIspaysuccess(String ispaysuccess) {
        this.ispaysuccess = ispaysuccess;
    }

    public void setPaymsg(String paymsg) {
        this.paymsg = paymsg;
    }
}
