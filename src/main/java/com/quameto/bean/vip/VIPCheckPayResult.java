/*
 * Holds a boolean ispaysuccess and a message string. In VIPCheckIfPaySuccess the same-named flag
 * is a String, so the two classes cannot be read interchangeably.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPCheckPayResult implements Serializable {
    private boolean ispaysuccess;
    private String paymsg;

    public String getPaymsg() {
        return this.paymsg;
    }

    /**
     * Named ispaysuccess with no get or is prefix, so JavaBeans introspection finds only the
     * setter for this property.
     */
    public boolean ispaysuccess() {
        return this.ispaysuccess;
    }

    public void setIspaysuccess(boolean ispaysuccess) {
        this.ispaysuccess = ispaysuccess;
    }

    public void setPaymsg(String paymsg) {
        this.paymsg = paymsg;
    }
}
