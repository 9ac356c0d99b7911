/*
 * Handles the server reply to the upload sent by UploadGroupClickListener. Status "1" shows the
 * server message and resets title, link, image, type and premium, so the next group starts from a
 * blank form. The loader is dismissed on failure and after every response.
 */
package com.pelnoro.newlinksgroup.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.response.UploadStatusResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PublishGroupCallback implements Callback<UploadStatusResponse> {
    public final UploadGroupsActivity activity;

    // pass the activity object
    public PublishGroupCallback(UploadGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Call<UploadStatusResponse> call, @NonNull Throwable t) {
        Log.e("publishGroup_fail", t.toString());
        activity.helper.dismissProgressDialog(activity);
        activity.helper.showToast(activity.getString(R.string.failed));
    }

    @Override
    public final void onResponse(@NonNull Call<UploadStatusResponse> call, @NonNull Response<UploadStatusResponse> response) {
        try {
            UploadStatusResponse publishGroupResponse = response.body();
            Objects.requireNonNull(publishGroupResponse);
            // Any other status only dismisses the loader, without a message or a reset.
            if (publishGroupResponse.getStatus().equals("1")) {
                activity.helper.showToast(publishGroupResponse.getMessage());
                // clear all input fields
                activity.binding.etTitle.setText("");
                activity.binding.etLink.setText("");
                // With imagePath, type and premium empty, the next submit fails validation until
                // the user chooses them again.
                activity.imagePath = "";
                activity.type = "";
                activity.premium = "";
                // Restores the placeholder in the upload image view.
                com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_upload_img).into(activity.binding.ivUpload);
            }
        } catch (Exception e) {
            // A missing body, caught through requireNonNull, or a null status ends here with a
            // failure toast.
            Log.d("publishGroup_exception", e.toString());
            activity.helper.showToast(activity.getString(R.string.failed));
        }
        // hide the loader
        activity.helper.dismissProgressDialog(activity);
    }
}
