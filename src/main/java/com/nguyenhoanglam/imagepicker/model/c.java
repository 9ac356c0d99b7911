package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image: its media id, file name and path. writeToParcel and c(Parcel) keep one order.
 */
public final class c implements Parcelable {

    public long a;
    public String b;
    public String c;

    public c(long id, String name, String path) {
        this.a = id;
        this.b = name;
        this.c = path;
    }

    public c(Parcel in) {
        this.a = in.readLong();
        this.b = in.readString();
        this.c = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.a);
        dest.writeString(this.b);
        dest.writeString(this.c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<c> CREATOR = new Creator<c>() {
        @Override
        public c createFromParcel(Parcel source) {
            return new c(source);
        }

        @Override
        public c[] newArray(int size) {
            return new c[size];
        }
    };
}
