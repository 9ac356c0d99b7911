/*
 * Handles the server reply to the edit request sent by PublishEditGroupClickListener. On status
 * "1" it shows the server message and resets the form fields and the activity's image path, type
 * and premium. The loader is dismissed on failure and after every response.
 */
package com.pelnoro.newlinksgroup.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.response.MediaUploadResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PublishEditGroupCallback implements Callback<MediaUploadResponse> {
    public final EditGroupsActivity activity;

    // pass the activity object
    public PublishEditGroupCallback(EditGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Call<MediaUploadResponse> call, @NonNull Throwable t) {
        Log.e("publishEditGroup_fail", t.toString());
        activity.helper.dismissProgressDialog(activity);
        activity.helper.showToast(activity.getString(R.string.failed));
    }

    @Override
    public final void onResponse(@NonNull Call<MediaUploadResponse> call, @NonNull Response<MediaUploadResponse> response) {
        try {
            MediaUploadResponse editGroupResponse = response.body();
            Objects.requireNonNull(editGroupResponse);

            // For a status other than "1", no toast is shown and the form is kept; only the loader
            // is dismissed.
            if (editGroupResponse.getStatus().equals("1")) {
                activity.helper.showToast(editGroupResponse.getMessage());
                // clear all input fields
                activity.binding.etTitle.setText("");
                activity.binding.etLink.setText("");
                // An empty imagePath makes the next edit submit send no image part, because the
                // click listener only attaches a file when the path is non-empty.
                activity.imagePath = "";
                activity.type = "";
                activity.premium = "";
                // Puts the placeholder upload image back in place of the chosen picture.
                com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_upload_img).into(activity.binding.ivUpload);
            }
        } catch (Exception e) {
            // A null body makes requireNonNull throw, which lands here with the generic failure
            // toast.
            Log.d("publishEditGroup_exception", e.toString());
            activity.helper.showToast(activity.getString(R.string.failed));
        }
        // hide the loader
        activity.helper.dismissProgressDialog(activity);
    }
}
