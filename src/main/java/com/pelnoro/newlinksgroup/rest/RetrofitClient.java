/*
 * Builds one shared Retrofit instance on first use and returns that same instance afterwards. It
 * uses long network timeouts and Gson for JSON replies.
 */
package com.pelnoro.newlinksgroup.rest;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    /**
     * Public and mutable, so other code may replace or clear it. After a null, getRetrofit builds
     * a new instance on its next call.
     */
    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Connect, read and write each get 120 seconds, so a slow multipart upload in the
            // publish calls is not cut off early.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            // The base URL is kept Base64-encoded
            byte[] data = Base64.decode("aHR0cHM6Ly9ncm91cHMuZ2tyaWRlcnNjbHViLmNvbS9hZG1pbi8=", Base64.DEFAULT);
            String decodedBaseURL = new String(data, StandardCharsets.UTF_8);

            // System.getProperty falls back to the decoded URL when "api.url" is unset. Retrofit
            // requires a base URL that ends in a slash and throws otherwise.
            retrofit = new Retrofit.Builder()
                    // the system property "api.url" points the app at another server, such as a local one
                    .baseUrl(System.getProperty("api.url", decodedBaseURL))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
