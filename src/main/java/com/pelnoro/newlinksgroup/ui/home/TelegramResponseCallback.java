/*
 * Fills the home screen's Telegram grid from the list reply. On status "1" it appends the returned
 * links to HomeFragment's telegramItems and, when onResume has nulled the adapter, creates a
 * LinkListAdapter with the fragment's click handler on firstList. A non-"1" status, no items on a
 * fresh load, or any exception while reading the body is reported through the fragment's AdHelper.
 * Both the response path and the failure path close the progress dialog.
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

public final class TelegramResponseCallback implements Callback<WhatsappListResponse> {

    public final HomeFragment fragment;

    public TelegramResponseCallback(HomeFragment fragment) { this.fragment = fragment; }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(Call<WhatsappListResponse> call, Response<WhatsappListResponse> response) {
        if (fragment.getActivity() != null) {

            try {

                WhatsappListResponse whatsappListResponse = response.body();

                // Fails with a NullPointerException on an empty body, which Retrofit gives for
                // non-2xx replies; the catch turns it into a message.
                Objects.requireNonNull(whatsappListResponse);

                if (whatsappListResponse.getStatus().equals("1")) {

                    if (whatsappListResponse.getWhatsapp().size() != 0) {
                        // Appends to the list that onResume cleared before sending the request.
                        fragment.telegramItems.addAll(whatsappListResponse.getWhatsapp());
                    }

                    // Null after each resume, so normally a new adapter is built and set with the
                    // layout animation.
                    if (fragment.telegramAdapter == null) {

                        if (fragment.telegramItems.size() == 0) {
                            // whatsapp list error
                            fragment.connectivity.showMessageDialog(fragment.getString(R.string.whatsapp_list_error));
                        } else {
                            // build the adapter on first load
                            fragment.telegramAdapter = new LinkListAdapter(fragment.getActivity(), fragment.telegramItems, fragment.clickHandler);
                            fragment.binding.firstList.setAdapter(fragment.telegramAdapter);
                            fragment.binding.firstList.setLayoutAnimation(fragment.layoutAnimation);
                        }

                    } else {
                        // Reached only if an adapter is already set when the reply arrives;
                        // redraws the whole grid.
                        fragment.telegramAdapter.notifyDataSetChanged();
                    }

                } else {
                    // telegram api error
                    fragment.connectivity.showMessageDialog(fragment.getString(R.string.tg_api_error));
                }

            } catch (Exception exception) {

                Log.d("homeTelegram_exception", exception.toString());

                // exception message
                fragment.connectivity.showMessageDialog(fragment.getResources().getString(R.string.failed) + " : " + exception);
            }
        }
        // Closes the dialog on every response, whether the fragment is attached or not.
        fragment.connectivity.dismissProgressDialog(fragment.activity);
    }

    @Override
    public void onFailure(Call<WhatsappListResponse> call, Throwable t) {
        Log.e("homeTelegram_fail", t.toString());

        // api error
        fragment.connectivity.dismissProgressDialog(fragment.activity);
        // No message once the fragment has left its activity, as in onResponse.
        if (fragment.getActivity() != null) {
            fragment.connectivity.showMessageDialog(fragment.getResources().getString(R.string.tg_api_errors));
        }
    }
}
