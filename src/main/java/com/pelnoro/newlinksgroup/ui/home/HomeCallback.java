/*
 * Handles the reply to the request HomeFragment2 enqueues, filling the fragment's items and
 * adapter or showing a message dialog through its AdHelper. It works directly on the fragment's
 * public fields, so items, connectionHelper and activity must already be set when the call is
 * enqueued. Both callbacks dismiss the progress dialog the fragment showed.
 */
package com.pelnoro.newlinksgroup.ui.home;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.response.WhatsappAdsResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** @noinspection NullableProblems*/
public final class HomeCallback implements Callback<WhatsappAdsResponse> {

    public final HomeFragment2 fragment;

    public HomeCallback(HomeFragment2 fragment) { this.fragment = fragment; }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(@NonNull Call<WhatsappAdsResponse> call, @NonNull Response<WhatsappAdsResponse> response) {
        // Skips all list and dialog work once the fragment has left its activity, since getString
        // and building the adapter need a context. The progress dialog is still dismissed below.
        if (fragment.getActivity() != null) {
            try {
                // A null body throws NullPointerException here, and the catch below turns it into
                // the "failed" message dialog.
                Objects.requireNonNull(response.body());
                // Only status "1" counts as success. Any other status shows the API error dialog.
                if (response.body().getStatus().equals("1")) {
                    if (response.body().getWhatsapp().size() != 0) {
                        fragment.items.addAll(response.body().getWhatsapp());
                    }
                    // HomeFragment2 sets adapter to null before each request, so null here means
                    // the first result. An empty list then gets an error dialog instead of an
                    // empty grid.
                    if (fragment.adapter == null) {
                        if (fragment.items.size() == 0) {
                            fragment.connectionHelper.showMessageDialog(fragment.getString(R.string.whatsapp_list_error));
                        } else {
                            fragment.adapter = new AdListAdapter(fragment.getActivity(), fragment.items, fragment.itemActionListener);
                            fragment.binding.whatsAppList.setAdapter(fragment.adapter);
                            fragment.binding.whatsAppList.setLayoutAnimation(fragment.layoutAnimation);
                        }
                    } else {
                        // The existing adapter was given this same items list, so the added rows
                        // only need a refresh.
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.connectionHelper.showMessageDialog(fragment.getString(R.string.whats_api_error));
                }
            } catch (Exception e) {
                // Any exception from reading the reply is logged and shown with its text appended
                // to the "failed" string. This includes a null status or a null list.
                Log.d("homeWhatsApp_exception", e.toString());
                fragment.connectionHelper.showMessageDialog(fragment.getResources().getString(R.string.failed) + " : " + e);
            }
        }
        fragment.connectionHelper.dismissProgressDialog(fragment.activity);
    }

    @Override
    public void onFailure(Call<WhatsappAdsResponse> call, @NonNull Throwable t) {
        // Retrofit calls this for network errors or a reply it could not process, instead of
        // onResponse.
        Log.e("homeWhatsApp_fail", t.toString());
        fragment.connectionHelper.dismissProgressDialog(fragment.activity);
        // No message once the fragment has left its activity, as in onResponse.
        if (fragment.getActivity() != null) {
            fragment.connectionHelper.showMessageDialog(fragment.getResources().getString(R.string.whats_api_errors));
        }
    }
}
