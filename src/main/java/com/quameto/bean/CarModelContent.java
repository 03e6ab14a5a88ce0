/*
 * Parcelable response holding a status code, a status message and a list of CarModeItemEntity
 * results. getCode, getMsg, setCode and setMsg read and write status and statusmsg, and toString
 * labels those two fields code and msg.
 */
package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarModelContent implements Parcelable {
    public List<CarModelContent$CarModeItemEntity> result;
    public int status;
    public String statusmsg;

    /**
     * Reads the list, then the int, then the string, in the same order writeToParcel writes them.
     */
    public CarModelContent(Parcel in) {
        result = in.readArrayList(ClassLoader.getSystemClassLoader());
        status = in.readInt();
        statusmsg = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return status;
    }

    public String getMsg() {
        return statusmsg;
    }

    public void setCode(int code) {
        this.status = code;
    }

    public void setMsg(String msg) {
        this.statusmsg = msg;
    }

    @Override
    public String toString() {
        return "CarModelContent{" +
                "code=" + status +
                ", msg='" + statusmsg + '\'' +
                ", result=" + result +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        // result must be non-null here, because calling toArray on null throws
        // NullPointerException.
        dest.writeArray(result.toArray());
        dest.writeInt(status);
        dest.writeString(statusmsg);
    }


    public static final Parcelable.Creator<CarModelContent> CREATOR = new CarModelContent$1();
}
