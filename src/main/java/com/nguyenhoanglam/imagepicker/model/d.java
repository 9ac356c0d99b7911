package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a fixed string and flag; both fields are final, so instances cannot change after
 * construction.
 */
public final class d implements Parcelable {

    /**
     * Shared default instance holding "Camera" and false.
     */
    public static final d c = new d();

    public final String a;
    public final boolean b;

    public d() {
        this.a = "Camera";
        this.b = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order a then b must match d(Parcel).
        dest.writeString(this.a);
        dest.writeByte(this.b ? (byte) 1 : (byte) 0);
    }

    public d(Parcel in) {
        this.a = in.readString();
        this.b = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<d> CREATOR = new Creator<d>() {
        @Override
        public d createFromParcel(Parcel source) {
            return new d(source);
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };
}
