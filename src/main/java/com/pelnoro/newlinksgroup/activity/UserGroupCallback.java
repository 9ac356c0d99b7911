/*
 * Fills the edit form of EditGroupsActivity with a group fetched from the server. The reply is
 * kept in activity.groupResponse, which EditGroupRadioListener later reads to decide whether
 * premium may be chosen. Title, link, premium radio, spinner position and image are copied into
 * the views, and the loader is dismissed on every path.
 */
package com.pelnoro.newlinksgroup.activity;

import android.util.Log;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.response.ItemDetailResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserGroupCallback implements Callback<ItemDetailResponse> {
    public final EditGroupsActivity activity;

    // pass the activity object
    public UserGroupCallback(EditGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Call<ItemDetailResponse> call, @NonNull Throwable t) {
        Log.e("getUserGroup_fail", t.toString());
        activity.helper.dismissProgressDialog(activity);
        activity.helper.showToast(activity.getString(R.string.failed));
    }

    @Override
    public final void onResponse(@NonNull Call<ItemDetailResponse> call, @NonNull Response<ItemDetailResponse> response) {
        try {
            // The reply is stored on the activity before the null check, so a missing body leaves
            // groupResponse null and the catch shows a failure toast.
            activity.groupResponse = response.body();
            Objects.requireNonNull(activity.groupResponse);

            if (activity.groupResponse.getStatus().equals("1")) {
                // set all his details as inputs
                activity.binding.etTitle.setText(activity.groupResponse.getTitle());
                activity.binding.etLink.setText(activity.groupResponse.getLink());

                if (activity.groupResponse.getPremium().equals("1")) {
                    // Checking a radio button fires the group's change listener, if one is
                    // attached; the explicit assignment keeps premium right either way.
                    activity.binding.rbYes.setChecked(true);
                    activity.premium = "1";
                } else {
                    activity.binding.rbNo.setChecked(true);
                    activity.premium = "0";
                }

                // access the spinner and group types
                AdapterView<?> spinner = activity.binding.spinnerType;
                String[] groups = activity.types;
                String type = activity.groupResponse.getType();

                // set the group type index from the type string
                for (int i = 0; i < groups.length; i++) {
                    if (groups[i].equals(type)) {
                        spinner.setSelection(i);
                    }
                }

                // set the image to an image view
                com.bumptech.glide.Glide.with(activity).load(activity.groupResponse.getImage()).into(activity.binding.ivGroup);
            } else {
                // A status other than "1" shows the server's message and leaves the form
                // unchanged.
                activity.helper.showToast(activity.groupResponse.getMessage());
            }
        } catch (Exception e) {
            // Any exception, such as a null body or null fields in the reply, ends here with a
            // failure toast before the loader is dismissed.
            Log.d("getUserGroup_exception", e.toString());
            activity.helper.showToast(activity.getString(R.string.failed));
        }
        // hide the loader
        activity.helper.dismissProgressDialog(activity);
    }
}
