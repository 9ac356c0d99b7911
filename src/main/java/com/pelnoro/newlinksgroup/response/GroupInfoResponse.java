/*
 * Reply to getGroupInfo as Gson parses it: a status flag, one text value each for WhatsApp and
 * Telegram, and the user's groups as a list of UserItem. The list is null, not empty, when its key
 * is missing.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import com.pelnoro.newlinksgroup.list.UserItem;

import java.io.Serializable;
import java.util.List;

public final class GroupInfoResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("whatsapp")
    private String whatsapp;

    @SerializedName("telegram")
    private String telegram;

    @SerializedName("userItems")
    private List<UserItem> userItems;

    public String getStatus() {
        return status;
    }

    public String getTelegram() {
        return telegram;
    }

    public List<UserItem> getUserItems() {
        return userItems;
    }

    public String getWhatsapp() {
        return whatsapp;
    }
}
