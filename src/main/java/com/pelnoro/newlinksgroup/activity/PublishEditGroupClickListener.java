/*
 * Validates the edit form of EditGroupsActivity. When the form passes and the network is up, it
 * sends the edited group to the server as an encoded JSON part plus an optional image part. Checks
 * run in order and stop at the first failure: empty title, empty link, no type selected, then a
 * link prefix that must match the chosen type. The reply goes to PublishEditGroupCallback, which
 * clears the form and dismisses the loader shown here.
 */
package com.pelnoro.newlinksgroup.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.response.MediaUploadResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public final class PublishEditGroupClickListener implements View.OnClickListener {
    public final EditGroupsActivity activity;

    // pass the activity object
    public PublishEditGroupClickListener(EditGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Title and link are read once here, and these values are what get sent; the checks below
        // read the fields again.
        String title = Objects.requireNonNull(activity.binding.etTitle.getText()).toString();
        String link = Objects.requireNonNull(activity.binding.etLink.getText()).toString();

        // check validation
        if (activity.binding.etTitle.getText().toString().isEmpty()) {
            activity.binding.etTitle.requestFocus();
            activity.binding.etTitle.setError(activity.getString(R.string.please_enter_title));
        } else if (activity.binding.etLink.getText().toString().isEmpty()) {
            activity.binding.etLink.requestFocus();
            activity.binding.etLink.setError(activity.getString(R.string.please_enter_link));
        } else if (activity.type.isEmpty()) {
            // Type is checked before the prefix tests, so a missing type gets its own message
            // rather than a link error.
            activity.helper.showToast(activity.getString(R.string.select_type));
        } else if (activity.type.equals("WhatsApp") && !activity.binding.etLink.getText().toString()
                .startsWith("https://chat.whatsapp.com/")) {
            // A link whose prefix doesn't match the selected type gets both a field error and a
            // toast; types other than WhatsApp and Telegram skip the prefix check entirely.
            activity.binding.etLink.setError(activity.getString(R.string.please_enter_link));
            activity.helper.showToast(activity.getString(R.string.invalid_wa_link));
        } else if (activity.type.equals("Telegram") && !activity.binding.etLink.getText().toString()
                .startsWith("https://t.me/")) {
            activity.binding.etLink.setError(activity.getString(R.string.please_enter_link));
            activity.helper.showToast(activity.getString(R.string.invalid_tg_link));
        } else {
            // When offline, nothing is sent and only a toast is shown; the form keeps its values.
            if (activity.helper.isNetworkAvailable()) {
                activity.binding.etTitle.clearFocus();
                activity.binding.etLink.clearFocus();

                // call here the publishEditGroup
                String userId = activity.helper.getProfileId();
                String type = activity.type;
                // Premium is sent as stored, which can be an empty string after
                // EditGroupRadioListener refused a premium choice, since this form does not check
                // it.
                String premium = activity.premium;
                String url = activity.imagePath;
                // The group to edit comes from the shared AppState.editGroupId, so it must be set
                // before this screen submits.
                String id = AppState.editGroupId;

                // show loader
                activity.helper.showProgressDialog(activity);

                // Fields from a new ApiCredentials are copied into the JSON first. The addProperty
                // calls then add to or replace those fields.
                JsonObject json = new Gson().toJsonTree(new ApiCredentials())
                        .getAsJsonObject();
                json.addProperty("AUM", "publishEditGroup");
                json.addProperty("user_id", userId);
                json.addProperty("title", title);
                json.addProperty("link", link);
                json.addProperty("type", type);
                json.addProperty("premium", premium);
                // Unlike the upload request, this one carries the group id, and its image is
                // optional.
                json.addProperty("id", id);

                // With an empty imagePath, body stays null and is passed to publishEditGroup as a
                // null image part.
                MultipartBody.Part body = null;
                if (!url.equals("")) {
                    // attach image file
                    RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(url));
                    // The part is named "image" and takes the file's own name; OkHttp reads the
                    // file when the request body is written, not at this point.
                    body = MultipartBody.Part.createFormData("image", new File(url).getName(), reqFile);
                }
                // The whole JSON is passed through ApiCredentials.encodeBase64 and sent as one multipart
                // body, not as separate form fields.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), ApiCredentials.encodeBase64(json.toString()));
                // call the retrofit method
                ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
                Call<MediaUploadResponse> call = apiService.publishEditGroup(requestBody, body);
                // enqueue returns at once; the loader shown above stays up until
                // PublishEditGroupCallback dismisses it.
                call.enqueue(new PublishEditGroupCallback(activity));
            } else {
                activity.helper.showToast(activity.getString(R.string.internet_connection));
            }
        }
    }
}
