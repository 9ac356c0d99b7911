/*
 * Turns the reply to LatestTelegramFragment's list request into grid content. On status "1" it
 * appends the returned links to the fragment's telegramItems and, on the first load, sets a
 * LinkListAdapter with the fall-down animation on whatsAppList. A non-"1" status, an empty result
 * on first load, or any exception while reading the body shows a message through the fragment's
 * AdHelper. Both the response path and the failure path close the progress dialog.
 */
package com.pelnoro.newlinksgroup.ui.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.adapter.LinkListAdapter;
import com.pelnoro.newlinksgroup.response.WhatsappListResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LatestTelegramResponseCallback implements Callback<WhatsappListResponse> {

    public final LatestTelegramFragment fragment;

    public LatestTelegramResponseCallback(LatestTelegramFragment fragment) { this.fragment = fragment; }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(Call<WhatsappListResponse> call, Response<WhatsappListResponse> response) {
        // UI work is skipped once the fragment has left its activity, but the dialog is still
        // closed below.
        if (fragment.getActivity() != null) {

            try {
                WhatsappListResponse whatsappListResponse = response.body();

                // Retrofit leaves body() null for non-2xx replies; the resulting
                // NullPointerException lands in the catch and shows as a failure message.
                Objects.requireNonNull(whatsappListResponse);

                if (whatsappListResponse.getStatus().equals("1")) {

                    if (whatsappListResponse.getWhatsapp().size() != 0) {
                        fragment.telegramItems.addAll(whatsappListResponse.getWhatsapp());
                    }

                    // Null means this is the first reply since the fragment reset it; an empty
                    // list at that point is reported instead of showing an empty grid.
                    if (fragment.telegramAdapter == null) {

                        if (fragment.telegramItems.size() == 0) {
                            // whatsapp list error
                            fragment.connectivity.showMessageDialog(fragment.getString(R.string.whatsapp_list_error));
                        } else {
                            // build the adapter on first load
                            fragment.telegramAdapter = new LinkListAdapter(fragment.getActivity(), fragment.telegramItems, fragment.itemActionListener);
                            fragment.binding.whatsAppList.setAdapter(fragment.telegramAdapter);
                            fragment.binding.whatsAppList.setLayoutAnimation(fragment.layoutAnimation);
                        }

                    } else {
                        // Only reached with an adapter already set; the whole list is redrawn.
                        fragment.telegramAdapter.notifyDataSetChanged();
                    }

                } else {
                    // telegram api error
                    fragment.connectivity.showMessageDialog(fragment.getString(R.string.tg_api_error));
                }

            } catch (Exception exception) {

                Log.d("homeWhatsApp_exception", exception.toString());

                // exception message
                fragment.connectivity.showMessageDialog(fragment.getResources().getString(R.string.failed) + " : " + exception);
            }
        }
        // Outside the activity check, so the dialog opened in onCreateView closes on every
        // response.
        fragment.connectivity.dismissProgressDialog(fragment.activity);
    }

    @Override
    public void onFailure(Call<WhatsappListResponse> call, Throwable t) {
        Log.e("homeWhatsApp_fail", t.toString());

        // api error
        fragment.connectivity.dismissProgressDialog(fragment.activity);
        // No message once the fragment has left its activity, as in onResponse.
        if (fragment.getActivity() != null) {
            fragment.connectivity.showMessageDialog(fragment.getResources().getString(R.string.tg_api_errors));
        }
    }
}
