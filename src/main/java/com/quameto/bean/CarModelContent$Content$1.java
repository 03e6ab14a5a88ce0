/*
 * Creator behind CarModelContent$Content.CREATOR: it rebuilds instances through the Parcel
 * constructor and returns null-filled arrays from newArray.
 */
package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CarModelContent$Content$1 implements Parcelable.Creator<CarModelContent$Content> {
    CarModelContent$Content$1() {
    }

    public CarModelContent$Content createFromParcel(Parcel source) {
        return new CarModelContent$Content(source);
    }

    public CarModelContent$Content[] newArray(int size) {
        return new CarModelContent$Content[size];
    }
}
