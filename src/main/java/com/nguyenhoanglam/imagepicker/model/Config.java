/*
 * Holds twenty public fields (strings, flags, ints, a SavePath and a list of Image) and copies
 * them to and from a Parcel in one fixed order, rebuilding through CREATOR. Two getters turn the
 * colour strings in c and d into colour ints, with white as the fallback.
 */
package com.nguyenhoanglam.imagepicker.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Parcelable settings. writeToParcel and Config(Parcel) must handle the fields in the same order; a new
 * field goes into both at the same place.
 */
public final class Config implements Parcelable {

    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
    public int k;
    public String l;
    public String m;
    public String n;
    public String o;
    public SavePath p;
    public boolean q;
    public boolean r;
    public int s;
    public ArrayList<Image> t;

    /**
     * Leaves every field at its Java default: strings, p and t are null, flags are false and ints
     * are zero. So c() and d() return white until d or c is set.
     */
    public Config() {
    }

    /**
     * Parses d as a colour and returns white when d is null or empty. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    public final int c()
    {
        return (TextUtils.isEmpty(d))
                ? Color.WHITE : Color.parseColor(d);
    }
    /**
     * Colour from c, with the same white default and the same exception for an unreadable value.
     */
    public final int d()
    {
        return (TextUtils.isEmpty(c))
                ? Color.WHITE : Color.parseColor(c);
    }
    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false. Config(Parcel) maps any
     * non-zero byte back to true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.a);
        dest.writeString(this.b);
        dest.writeString(this.c);
        dest.writeString(this.d);
        dest.writeString(this.e);
        dest.writeString(this.f);
        dest.writeByte(this.g ? (byte) 1 : (byte) 0);
        dest.writeByte(this.h ? (byte) 1 : (byte) 0);
        dest.writeByte(this.i ? (byte) 1 : (byte) 0);
        dest.writeByte(this.j ? (byte) 1 : (byte) 0);
        dest.writeInt(this.k);
        dest.writeString(this.l);
        dest.writeString(this.m);
        dest.writeString(this.n);
        dest.writeString(this.o);
        // Read back with SavePath's class loader.
        dest.writeParcelable(this.p, flags);
        dest.writeByte(this.q ? (byte) 1 : (byte) 0);
        dest.writeByte(this.r ? (byte) 1 : (byte) 0);
        dest.writeInt(this.s);
        // A null list is written as a length of -1, and createTypedArrayList reads that back as
        // null, so t can arrive null.
        dest.writeTypedList(this.t);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading one field out of
     * order shifts every later read onto the wrong bytes.
     */
    public Config(Parcel in) {
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readString();
        this.d = in.readString();
        this.e = in.readString();
        this.f = in.readString();
        this.g = in.readByte() != 0;
        this.h = in.readByte() != 0;
        this.i = in.readByte() != 0;
        this.j = in.readByte() != 0;
        this.k = in.readInt();
        this.l = in.readString();
        this.m = in.readString();
        this.n = in.readString();
        this.o = in.readString();
        // A null p written by writeParcelable comes back as null here.
        this.p = in.readParcelable(SavePath.class.getClassLoader());
        this.q = in.readByte() != 0;
        this.r = in.readByte() != 0;
        this.s = in.readInt();
        this.t = in.createTypedArrayList(Image.CREATOR);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Bundle use this to rebuild Config objects, for example when one is read back from
     * an Intent extra.
     */
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel source) {
            return new Config(source);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
