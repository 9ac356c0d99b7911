package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import com.pelnoro.newlinksgroup.list.AdListItem;

import java.io.Serializable;
import java.util.List;

/**
 * Like WhatsappListResponse, but its items are AdListItem.
 */
public final class WhatsappAdsResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("whatsapp")
    private List<AdListItem> whatsapp;

    @SerializedName("ads_param")
    private String adsParam;


    public String getStatus() {
        return status;
    }

    public List<AdListItem> getWhatsapp() {
        return whatsapp;
    }

}
