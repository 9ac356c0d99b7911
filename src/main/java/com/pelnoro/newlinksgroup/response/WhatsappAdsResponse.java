/*
 * Reply to getWhatsappAds: a status and LinkItem rows read from the whatsapp key. ads_param is
 * read into a field but has no getter, so nothing outside the class can see it.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import com.pelnoro.newlinksgroup.list.LinkItem;

import java.io.Serializable;
import java.util.List;

/**
 * Like WhatsappListResponse, but its items are LinkItem.
 */
public final class WhatsappAdsResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("whatsapp")
    private List<LinkItem> whatsapp;

    @SerializedName("ads_param")
    private String adsParam;


    public String getStatus() {
        return status;
    }

    public List<LinkItem> getWhatsapp() {
        return whatsapp;
    }

}
