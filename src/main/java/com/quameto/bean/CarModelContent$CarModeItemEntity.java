/*
 * Parcelable item with an id, a time, a title, a title image and a content string that holds JSON,
 * which getRealContent parses into CarModelContent$Content.
 */
package com.quameto.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class CarModelContent$CarModeItemEntity  implements Parcelable{
    public String content;
    public long time;
    public String title;
    public String titleimg;
    public String id;
    /**
     * Fields are read in the order writeToParcel writes them: id, time, title, titleimg, content.
     * Changing only one side misreads the parcel.
     */
    public CarModelContent$CarModeItemEntity(Parcel in){
        id = in.readString();
        time = in.readLong();
        title = in.readString();
        titleimg = in.readString();
        content = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each call parses content with a new Gson. A parse failure returns null instead of throwing,
     * and a null content string also gives null.
     */
    public CarModelContent$Content getRealContent() {
        Gson gson = new Gson();
        try {
            return gson.fromJson(content, CarModelContent$Content.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(time);
        dest.writeString(title);
        dest.writeString(titleimg);
        dest.writeString(content);
    }

    public static final Parcelable.Creator<CarModelContent$CarModeItemEntity> CREATOR = new CarModelContent$CarModeItemEntity$1();
}
