/*
 * Handles the server reply to the delete request sent by DeleteItemClickListener. A status of "1"
 * reloads the dashboard list and shows the server message as a toast. An exception instead shows a
 * failure dialog, and a transport failure shows one too. Every path dismisses the progress dialog
 * that the click listener opened.
 */
package com.pelnoro.newlinksgroup.adapter;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.response.StatusMessageResponse;
import com.pelnoro.newlinksgroup.ui.dashboard.DashboardFragment;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteItemCallback implements Callback<StatusMessageResponse> {

    public final UserItemAdapter adapter;

    public DeleteItemCallback(UserItemAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(@NonNull Call<StatusMessageResponse> call, @NonNull Response<StatusMessageResponse> response) {
        try {
            StatusMessageResponse responseBody = response.body();
            // A null body makes this throw; the catch below turns it into a failure dialog instead
            // of a crash.
            Objects.requireNonNull(responseBody);

            // Any other status shows nothing to the user, but the progress dialog is still
            // dismissed below.
            if (responseBody.getStatus().equals("1")) {
                DashboardFragment.loadUserItems();
                adapter.helper.showToast(responseBody.getMessage());
            }

        } catch (Exception ex) {
            Log.d("deleteUserItem_exception", ex.toString());
            adapter.helper.showMessageDialog(adapter.activity.getString(R.string.failed)+" : "+ex);
        }

        // Placed after the try so it runs both after success and after a caught exception.
        adapter.helper.dismissProgressDialog(adapter.activity);
    }

    @Override
    public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
        Log.e("deleteUserItem_fail", t.toString());
        // On a network or conversion failure the progress dialog is closed before the error dialog
        // opens.
        adapter.helper.dismissProgressDialog(adapter.activity);
        adapter.helper.showMessageDialog(adapter.activity.getString(R.string.failed));
    }
}
