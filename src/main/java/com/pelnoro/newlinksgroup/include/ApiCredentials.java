/*
 * Holds fixed credential fields whose JSON names come from @SerializedName, and a static helper
 * that Base64-encodes a string.
 */
package com.pelnoro.newlinksgroup.include;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public final class ApiCredentials {

    @SerializedName("apiKey")
    private final String apiKey = "YOUR_API_KEY";

    @SerializedName("user")
    private final String user = "sample user";

    @SerializedName("pkId")
    private final String packageId = "com.example.newlinksgroup";

    /**
     * Gson writes this field under "kay", not under its Java name.
     */
    @SerializedName("kay")
    private final String key = "MjAyMjAyMDAzOTMz";

    /**
     * Returns the Base64 representation of the given key.
     */
    public static String encodeBase64(String key) {
        // getBytes uses the platform default charset, and Base64.DEFAULT ends the output with a
        // newline, so "abc" becomes "YWJj\n".
        byte[] data = Base64.encode(key.getBytes(), Base64.DEFAULT);
        return new String(data);
    }
}
