/*
 * Holds one group row as Gson fills it from a JSON reply, each field bound by its SerializedName
 * key to a string. There are only getters, so a row is never changed after parsing. It is
 * Serializable, so a whole row can be handed on as one object, and isNativeAd turns the text flag
 * into a boolean.
 */
package com.pelnoro.newlinksgroup.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkItem implements Serializable {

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

    @SerializedName("status")
    private String status;

    @SerializedName("meta_desc")
    private String metaDesc;

    @SerializedName("meta_tags")
    private String metaTags;

    @SerializedName("country")
    private String country;

    @SerializedName("premium")
    private String premium;

    @SerializedName("user_name")
    private String userName;

    /**
     * "1" marks a row that holds a native ad slot instead of a group.
     */
    @SerializedName("native_ad")
    private String nativeAd;

    public String getCountry() {
        return country;
    }

    public String getFeatured() {
        return featured;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMetaDesc() {
        return metaDesc;
    }

    public String getPremium() {
        return premium;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The literal comes first, so a missing or null native_ad key gives false instead of throwing.
     * Any other text, such as "true" or " 1", is also false.
     */
    public boolean isNativeAd() {
        return "1".equals(nativeAd);
    }

    public String getMetaTags() {
        return metaTags;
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
