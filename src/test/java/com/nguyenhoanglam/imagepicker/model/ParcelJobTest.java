/*
 * Checks that ImagePicker's Config comes back from a Parcel as written. One test fills every field
 * that it sets, sends the Config through a Parcel, and compares each field read back. The other
 * does the same with a default Config and also checks that a new Folder has an empty image list.
 * Both tests use through(), which writes a Config and rewinds the parcel for reading.
 */
package com.nguyenhoanglam.imagepicker.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * ImagePicker's Config goes through a Parcel and back with every field in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelJobTest {

    @Test
    public void aConfigComesBackFromAParcelWithEveryField() {
        Config config = new Config();
        config.a = "a";
        config.b = "b";
        config.c = "#FF0000";
        config.d = "#00FF00";
        config.e = "e";
        config.f = "f";
        config.g = true;
        config.i = true;
        config.k = 7;
        config.l = "l";
        config.m = "m";
        config.n = "n";
        config.o = "o";
        config.p = SavePath.DEFAULT;
        config.r = true;
        config.s = 9;
        config.t = new ArrayList<>(List.of(new Image(1, "one.png", "/sdcard/one.png"), new Image(2, "two.png", "/sdcard/two.png")));

        // The copy is built by CREATOR, the same path Android takes when it reads a Config from an
        // Intent or Bundle.
        Config back = Config.CREATOR.createFromParcel(through(config));

        assertEquals(List.of("a", "b", "#FF0000", "#00FF00", "e", "f", "l", "m", "n", "o"),
                List.of(back.a, back.b, back.c, back.d, back.e, back.f, back.l, back.m, back.n, back.o));
        // h, j and q are never set, so they must come back false, while g, i and r come back true.
        assertEquals(List.of(true, false, true, false, false, true),
                List.of(back.g, back.h, back.i, back.j, back.q, back.r));
        assertEquals(7, back.k);
        assertEquals(9, back.s);
        // The save path round-trips as an object whose a field matches the value given to
        // SavePath.DEFAULT.
        assertEquals("Camera", back.p.a);
        assertEquals(2, back.t.size());
        // The second image is checked field by field, which shows the list's order and each
        // Image's own parcel order.
        assertEquals(2, back.t.get(1).id);
        assertEquals("two.png", back.t.get(1).name);
        assertEquals("/sdcard/two.png", back.t.get(1).path);
        assertEquals(Color.GREEN, back.c());
        assertEquals(Color.RED, back.d());
    }

    @Test
    public void withoutColoursOrImagesTheDefaultsHold() {
        // With nothing set, t must stay null rather than come back as an empty list.
        Config back = Config.CREATOR.createFromParcel(through(new Config()));
        assertNull(back.t);
        assertEquals(Color.WHITE, back.c());
        assertEquals(Color.WHITE, back.d());
        assertTrue(new Folder("Camera").images.isEmpty());
    }

    private static Parcel through(Config config) {
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end; without rewinding to 0,
        // createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        return parcel;
    }
}
