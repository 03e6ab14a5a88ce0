/*
 * Holds only a final reference to the Detail given at construction.
 */
package com.quameto.bean.detail;

public class Detail$OtherEntity {
    final Detail detail;

    public Detail$OtherEntity(Detail detail) {
        this.detail = detail;
    }
}
