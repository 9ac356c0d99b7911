/*
 * Validates the new-group form of UploadGroupsActivity. When the form passes and the network is
 * up, it uploads the group as an encoded JSON part plus a required image part. Unlike the edit
 * form, type and link prefix are checked before title and link, and both a premium choice and an
 * image are required. PublishGroupCallback handles the reply, clearing the form on success and
 * dismissing the loader shown here.
 */
package com.pelnoro.newlinksgroup.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.response.UploadStatusResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public final class UploadGroupClickListener implements View.OnClickListener {
    public final UploadGroupsActivity activity;

    // pass the activity object
    public UploadGroupClickListener(UploadGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String title = Objects.requireNonNull(activity.binding.etTitle.getText()).toString();
        String link = Objects.requireNonNull(activity.binding.etLink.getText()).toString();
        // RadioGroup returns -1 when none of its buttons is checked.
        int id = activity.binding.rgPremium.getCheckedRadioButtonId();

        // check validation
        if (activity.type.isEmpty()) {
            // Checks stop at the first failure, so a missing type is reported before an empty
            // title or link.
            activity.helper.showToast(activity.getString(R.string.select_type));
        } else if (activity.type.equals("WhatsApp") && !activity.binding.etLink.getText().toString()
                .startsWith("https://chat.whatsapp.com/")) {
            activity.binding.etLink.setError(activity.getString(R.string.please_enter_link));
            activity.helper.showToast(activity.getString(R.string.invalid_wa_link));
        } else if (activity.type.equals("Telegram") && !activity.binding.etLink.getText().toString()
                .startsWith("https://t.me/")) {
            activity.binding.etLink.setError(activity.getString(R.string.please_enter_link));
            activity.helper.showToast(activity.getString(R.string.invalid_tg_link));
        } else if (Objects.requireNonNull(activity.binding.etTitle.getText()).toString().isEmpty()) {
            activity.binding.etTitle.requestFocus();
            activity.binding.etTitle.setError(activity.getString(R.string.please_enter_title));
        } else if (Objects.requireNonNull(activity.binding.etLink.getText()).toString().isEmpty()) {
            activity.binding.etLink.requestFocus();
            activity.binding.etLink.setError(activity.getString(R.string.please_enter_link));
        } else if (id == -1 || activity.premium.equals("")) {
            activity.premium = "";
            activity.helper.showToast(activity.getString(R.string.please_select_radio));
        } else if (activity.imagePath == null || activity.imagePath.equals("") || activity.imagePath.isEmpty()) {
            // A null or empty image path means no picture was chosen, and the upload does not go
            // ahead without one.
            activity.helper.showToast(activity.getString(R.string.please_select_image));
        } else {
            // validation end
            activity.binding.etTitle.clearFocus();
            // Focus is cleared before the network check, so it is dropped even when offline.
            activity.binding.etLink.clearFocus();

            if (activity.helper.isNetworkAvailable()) {
                // call here the publishGroup
                String userId = activity.helper.getProfileId();
                String type = activity.type;
                String premium = activity.premium;
                String url = activity.imagePath;

                // show loader
                activity.helper.showProgressDialog(activity);

                // Fields of a new ApiCredentials form the base JSON, and the properties added
                // below join or replace them.
                JsonObject json = new Gson().toJsonTree(new ApiCredentials())
                        .getAsJsonObject();
                json.addProperty("AUM", "publishGroup");
                json.addProperty("user_id", userId);
                json.addProperty("title", title);
                json.addProperty("link", link);
                json.addProperty("type", type);
                json.addProperty("premium", premium);

                // attach image file
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(url));
                // No empty-path check is needed here, because validation above guarantees a
                // non-empty imagePath.
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", new File(url).getName(), reqFile);
                // The whole JSON is passed through ApiCredentials.encodeBase64 and sent as one
                // part, not as separate form fields.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), ApiCredentials.encodeBase64(json.toString()));
                // call the retrofit method
                ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
                Call<UploadStatusResponse> call = apiService.publishGroup(requestBody, body);
                // The loader stays up until PublishGroupCallback dismisses it on success, failure
                // or exception.
                call.enqueue(new PublishGroupCallback(activity));
            } else {
                activity.helper.showToast(activity.getString(R.string.internet_connection));
            }
        }
    }
}
