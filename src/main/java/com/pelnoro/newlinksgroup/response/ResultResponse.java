package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to userLogin: the status, a message and the user's id on the server.
 */
public final class ResultResponse implements Serializable {

    /**
     * LoginActivity compares this with "1". Any other value counts as failure and shows message.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Read from the JSON key user_id and stored as profileId after login.
     */
    @SerializedName("user_id")
    private String userId;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }
}
