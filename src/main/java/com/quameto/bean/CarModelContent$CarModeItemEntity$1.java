/*
 * Creator behind CarModelContent$CarModeItemEntity.CREATOR. It rebuilds an entity by passing the
 * Parcel to its constructor, and newArray makes null-filled arrays, so size 3 gives three null
 * slots.
 */
package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CarModelContent$CarModeItemEntity$1 implements Parcelable.Creator<CarModelContent$CarModeItemEntity> {
    CarModelContent$CarModeItemEntity$1() {
    }

    public CarModelContent$CarModeItemEntity createFromParcel(Parcel source) {
        return new CarModelContent$CarModeItemEntity(source);
    }

    public CarModelContent$CarModeItemEntity[] newArray(int size) {
        return new CarModelContent$CarModeItemEntity[size];
    }
}
