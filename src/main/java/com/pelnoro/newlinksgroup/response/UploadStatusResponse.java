package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to publishGroup, with a status code and a message, both as text.
 */
public final class UploadStatusResponse implements Serializable {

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
