/*
 * One group owned by the signed-in user, as Gson parses it from a JSON reply. Every field stays a
 * string, premium included. There are only getters, and link is parsed but has no getter, so
 * callers cannot read it.
 */
package com.pelnoro.newlinksgroup.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("country")
    private String country;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("type")
    private String type;

    @SerializedName("link")
    private String link;

    @SerializedName("premium")
    private String premium;

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPremium() {
        return premium;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
