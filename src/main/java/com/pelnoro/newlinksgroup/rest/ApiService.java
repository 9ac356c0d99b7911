/*
 * Declares the Retrofit calls the app makes. Every call posts to the same api.php path, so nothing
 * in the URL tells them apart and the action has to travel inside the info value. Eight calls send
 * info form-encoded as one string, and the two publish calls send it as a multipart part next to
 * one file part. Each method returns an unstarted Call, so the caller picks enqueue or execute.
 * The converter on the Retrofit instance turns the reply JSON into the named response type.
 */
package com.pelnoro.newlinksgroup.rest;

import com.pelnoro.newlinksgroup.response.AppConfigResponse;
import com.pelnoro.newlinksgroup.response.GroupInfoResponse;
import com.pelnoro.newlinksgroup.response.ItemDetailResponse;
import com.pelnoro.newlinksgroup.response.MediaUploadResponse;
import com.pelnoro.newlinksgroup.response.ResultResponse;
import com.pelnoro.newlinksgroup.response.SliderResponse;
import com.pelnoro.newlinksgroup.response.StatusMessageResponse;
import com.pelnoro.newlinksgroup.response.UploadStatusResponse;
import com.pelnoro.newlinksgroup.response.WhatsappAdsResponse;
import com.pelnoro.newlinksgroup.response.WhatsappListResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    /**
     * DashboardFragment passes, as info, a Base64 string of a JSON object whose AUM key names the
     * action, for example getUserItems.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<AppConfigResponse> getAppConfig(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<SliderResponse> getSlider(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<ResultResponse> userLogin(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<WhatsappListResponse> getTelegramList(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<WhatsappAdsResponse> getWhatsappAds(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<ItemDetailResponse> getItemDetail(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<GroupInfoResponse> getGroupInfo(@Field("info") String body);

    @FormUrlEncoded
    @POST("api.php")
    Call<StatusMessageResponse> deleteUserItem(@Field("info") String body);

    @Multipart
    @POST("api.php")
    Call<UploadStatusResponse> publishGroup(@Part("info") RequestBody body, @Part MultipartBody.Part file);

    @Multipart
    @POST("api.php")
    Call<MediaUploadResponse> publishEditGroup(@Part("info") RequestBody body, @Part MultipartBody.Part file);
}
