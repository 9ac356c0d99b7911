/*
 * Holds a string a and a flag b that can travel inside a Parcel. The no-argument constructor, and
 * so the shared DEFAULT instance, gives "Camera" and false.
 */
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavePath implements Parcelable {

    /**
     * One shared instance. Both fields are final and a is a String, so holders of DEFAULT cannot
     * change each other's values.
     */
    public static final SavePath DEFAULT = new SavePath();

    public final String a;
    public final boolean b;

    public SavePath() {
        this.a = "Camera";
        this.b = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order a then b must match SavePath(Parcel).
        dest.writeString(this.a);
        dest.writeByte(this.b ? (byte) 1 : (byte) 0);
    }

    /**
     * Any non-zero byte reads back as true for b.
     */
    public SavePath(Parcel in) {
        this.a = in.readString();
        this.b = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavePath> CREATOR = new Creator<SavePath>() {
        @Override
        public SavePath createFromParcel(Parcel source) {
            return new SavePath(source);
        }

        @Override
        public SavePath[] newArray(int size) {
            return new SavePath[size];
        }
    };
}
