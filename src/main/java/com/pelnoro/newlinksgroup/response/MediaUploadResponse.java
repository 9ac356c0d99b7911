/*
 * Gson fills both values as text, so a status has to be compared as a string. Either value is null
 * when its key is absent.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to publishEditGroup, with the same shape as UploadStatusResponse.
 */
public final class MediaUploadResponse implements Serializable {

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
