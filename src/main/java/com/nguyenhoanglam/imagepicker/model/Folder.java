package com.nguyenhoanglam.imagepicker.model;

import java.util.ArrayList;

/**
 * Pairs a folder name with a list of images that starts empty rather than null.
 */
public final class Folder {

    public String folderName;
    public ArrayList<Image> images;

    public Folder(String folderName) {
        this.folderName = folderName;
        // Never null after construction, though the public field can still be reassigned.
        this.images = new ArrayList<>();
    }
}
