/*
 * Status string plus the group rows Gson reads from the whatsapp key. Rows whose isNativeAd is
 * true are ad slots, not groups, so a reader of getWhatsapp has to handle both kinds. The list is
 * null if the key is absent.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import com.pelnoro.newlinksgroup.list.LinkItem;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to getTelegramList. adsParam is parsed but has no getter.
 */
public final class WhatsappListResponse implements Serializable {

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
