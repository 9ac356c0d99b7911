/*
 * Handles the home slider reply. On status "1" with at least one slide, it puts a
 * SliderPagerAdapter on the fragment's pager and keeps every page alive offscreen. When there is
 * more than one page, it also starts a Timer that posts the fragment's sliderRunnable to its
 * handler. A non-"1" status or an exception shows a message through AdHelper; on failure the
 * progress dialog is closed and a message is shown if the fragment is still attached.
 */
package com.pelnoro.newlinksgroup.ui.home;

import android.util.Log;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.adapter.SliderPagerAdapter;
import com.pelnoro.newlinksgroup.response.SliderResponse;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SliderResponseCallback implements Callback<SliderResponse> {

    public final HomeFragment fragment;

    public SliderResponseCallback(HomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
        if (fragment.getActivity() != null) {
            try {
                SliderResponse sliderResponse = response.body();

                // A null body, which Retrofit gives for non-2xx replies, throws here and is
                // reported by the catch.
                Objects.requireNonNull(sliderResponse);

                if (sliderResponse.getStatus().equals("1")) {

                    if (sliderResponse.getSlider().size() != 0) {

                        SliderPagerAdapter mAdapter = new SliderPagerAdapter(fragment.activity, sliderResponse.getSlider());
                        fragment.sliderPager.setAdapter(mAdapter);
                        // Count minus one keeps all pages built: 4 slides give a limit of 3; for
                        // one slide, ViewPager raises 0 to its minimum of 1.
                        fragment.sliderPager.setOffscreenPageLimit(sliderResponse.getSlider().size() - 1);

                        fragment.sliderRunnable = new SliderNextPageRunnable(this, mAdapter,5);

                        if (mAdapter.getCount() > 1) {
                            fragment.sliderTimer = new Timer();
                            // Timer runs on a background thread, so it only posts to the handler;
                            // the first post comes after 600 ms and then every 3000 ms: 0.6 s, 3.6
                            // s, 6.6 s.
                            fragment.sliderTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    fragment.handler.post(fragment.sliderRunnable);
                                }
                            }, 600, 3000);
                        }
                    }
                } else {
                    fragment.connectivity.showMessageDialog(fragment.getString(R.string.slider_error));
                }
            } catch (Exception exception) {

                Log.d("homeSlider_exception", exception.toString());

                // exception message
                fragment.connectivity.showMessageDialog(fragment.getString(R.string.slider_api_error));
            }
        }
    }

    @Override
    public void onFailure(Call<SliderResponse> call, Throwable t) {
        Log.e("homeSlider_fail", t.toString());

        // api error
        fragment.connectivity.dismissProgressDialog(fragment.activity);
        // No message once the fragment has left its activity, as in onResponse.
        if (fragment.getActivity() != null) {
            fragment.connectivity.showMessageDialog(fragment.getString(R.string.slider_api_error));
        }
    }
}
