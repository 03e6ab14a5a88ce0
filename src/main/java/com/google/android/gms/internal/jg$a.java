/*
 * Immutable parcelable record of a version number, two strings, an int and a string list; the list
 * is copied on the way in and on the way out, so no caller can change the stored contents.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable
{

    jg$a(int versionCode, String primaryText, List<String> values, int intValue, String secondaryText)
    {
        // Copying into a new list keeps later changes to the caller's list out of this object; a
        // null values argument makes addAll throw NullPointerException.
        c = new ArrayList<>();
        a = versionCode;
        b = primaryText;
        c.addAll(values);
        d = intValue;
        e = secondaryText;
    }

    public String a()
    {
        return b;
    }

    public int b()
    {
        return d;
    }

    public String c()
    {
        return e;
    }

    public List<String> d()
    {
        // Returns a fresh copy, so edits by the caller never reach the stored list.
        return new ArrayList<>(c);
    }

    @Override
    public int describeContents()
    {
        // Zero means the parceled form holds no file descriptors.
        return 0;
    }

    public int e()
    {
        return a;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        ok.a(this, parcel, i);
    }

    public static final ok CREATOR = new ok();
    private final int a;
    private final String b;
    private final List<String> c;
    private final int d;
    private final String e;

}
