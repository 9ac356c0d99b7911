/*
 * One group's details as Gson reads them from the getItemDetail reply, with a status and message
 * next to the group fields. All values are strings. id is parsed but has no getter, so callers
 * reach the group only through link, title, type, image and the featured and premium flags.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ItemDetailResponse implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("title")
    private String title;

    @SerializedName("featured")
    private String featured;

    @SerializedName("type")
    private String type;

    @SerializedName("image")
    private String image;

    @SerializedName("premium")
    private String premium;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getFeatured() {
        return featured;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getPremium() {
        return premium;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
