/*
 * Both fields are read as strings from the JSON reply. A missing key leaves its field null, so
 * comparing status should start from the literal.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Generic status and message reply, returned by deleteUserItem.
 */
public final class StatusMessageResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
