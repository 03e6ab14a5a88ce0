/*
 * Parcelable.Creator for CarModelContent: createFromParcel passes the Parcel to the
 * CarModelContent constructor, and newArray returns an array of the given size filled with nulls.
 */
package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CarModelContent$1 implements Parcelable.Creator<CarModelContent> {
    CarModelContent$1() {
    }

    public CarModelContent createFromParcel(Parcel source) {
        return new CarModelContent(source);
    }

    public CarModelContent[] newArray(int size) {
        return new CarModelContent[size];
    }
}
