package com.nguyenhoanglam.imagepicker.model;

import java.util.ArrayList;

/**
 * Pairs the string a with a list b that starts empty rather than null.
 */
public final class b {

    public String a;
    public ArrayList<c> b;

    public b(String a) {
        this.a = a;
        this.b = new ArrayList<>();
    }
}
