/*
 * Fills the home screen's WhatsApp grid from its reply. On status "1" it appends the returned
 * items to HomeFragment's whatsAppItems and, when onResume has nulled the adapter, creates an
 * AdListAdapter with the fragment's click handler on secondList. A non-"1" status, no items on a
 * fresh load, or any exception while reading the body is reported through the fragment's AdHelper.
 * On failure it closes the progress dialog and, if the fragment is still attached, shows an error.
 */
package com.pelnoro.newlinksgroup.ui.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.response.WhatsappAdsResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WhatsAppResponseCallback implements Callback<WhatsappAdsResponse> {

    public final HomeFragment fragment;

    public WhatsAppResponseCallback(HomeFragment fragment) { this.fragment = fragment; }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(Call<WhatsappAdsResponse> call, Response<WhatsappAdsResponse> response) {
        // Skips all UI work once the fragment has left its activity.
        if (fragment.getActivity() != null) {

            try {

                WhatsappAdsResponse whatsappAdsResponse = response.body();

                // A null body, as given for non-2xx replies, throws here and ends in the catch.
                Objects.requireNonNull(whatsappAdsResponse);

                if (whatsappAdsResponse.getStatus().equals("1")) {

                    if (whatsappAdsResponse.getWhatsapp().size() != 0) {
                        fragment.whatsAppItems.addAll(whatsappAdsResponse.getWhatsapp());
                    }

                    // onResume nulls this before each request, so a reply normally builds and sets
                    // a fresh adapter.
                    if (fragment.whatsAppAdapter == null) {

                        if (fragment.whatsAppItems.size() == 0) {
                            // whatsapp list error
                            fragment.connectivity.showMessageDialog(fragment.getString(R.string.whatsapp_list_error));
                        } else {
                            // build the adapter on first load
                            fragment.whatsAppAdapter = new AdListAdapter(fragment.getActivity(), fragment.whatsAppItems, fragment.clickHandler);
                            fragment.binding.secondList.setAdapter(fragment.whatsAppAdapter);
                            // The fall-down animation plays when the grid first lays out its
                            // items.
                            fragment.binding.secondList.setLayoutAnimation(fragment.layoutAnimation);
                        }

                    } else {
                        // Redraws the whole grid when an adapter already exists.
                        fragment.whatsAppAdapter.notifyDataSetChanged();
                    }

                } else {
                    // whats api error
                    fragment.connectivity.showMessageDialog(fragment.getString(R.string.whats_api_error));
                }

            } catch (Exception exception) {

                Log.d("homeWhatsApp_exception", exception.toString());

                // exception message
                fragment.connectivity.showMessageDialog(fragment.getResources().getString(R.string.failed) + " : " + exception);
            }
        }
    }

    @Override
    public void onFailure(Call<WhatsappAdsResponse> call, Throwable t) {
        Log.e("homeWhatsApp_fail", t.toString());

        // api error
        fragment.connectivity.dismissProgressDialog(fragment.activity);
        // No message once the fragment has left its activity, as in onResponse.
        if (fragment.getActivity() != null) {
            fragment.connectivity.showMessageDialog(fragment.getResources().getString(R.string.whats_api_errors));
        }
    }
}
