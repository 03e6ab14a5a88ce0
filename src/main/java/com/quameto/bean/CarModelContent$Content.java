/*
 * Parcelable pair of a detail string and an array of string-to-string maps, written as a string
 * followed by a generic array.
 */
package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CarModelContent$Content implements Parcelable{
    public String detail;
    public HashMap<String, String>[] imgurls;

    public CarModelContent$Content(Parcel in) {
        detail = in.readString();
        // readArray returns plain Objects, so each element is cast into a new HashMap array of the
        // same length. A null array stays null, and the loop guard keeps it from being indexed.
        Object[] tmp = in.readArray(ClassLoader.getSystemClassLoader());
        imgurls = tmp == null ? null : new HashMap[tmp.length];
        for(int i=0;tmp != null && i<tmp.length;i++){
        	imgurls[i] = (HashMap<String, String>) tmp[i];
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detail);
        dest.writeArray(imgurls);
    }

    public static final Parcelable.Creator<CarModelContent$Content> CREATOR = new CarModelContent$Content$1();
}
