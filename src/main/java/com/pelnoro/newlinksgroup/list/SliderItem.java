/*
 * Carries one slider entry parsed by Gson: an image and the link it points to. The id is read from
 * JSON but has no getter.
 */
package com.pelnoro.newlinksgroup.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SliderItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
