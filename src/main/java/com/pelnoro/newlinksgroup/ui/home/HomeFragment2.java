/*
 * Shows a two-column grid of list entries fetched from a remote API, setting the shared toolbar
 * title while visible and restoring it when the view is destroyed. onCreateView builds the
 * listeners and AdHelper and prepares the RecyclerView. It then shows a progress dialog and, if
 * the network is available, enqueues a Retrofit call whose HomeCallback fills items and creates
 * adapter. The fields are public because HomeCallback reads and writes them directly.
 */
package com.pelnoro.newlinksgroup.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.MainActivity;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.databinding.WhatsAppBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.list.LinkItem;
import com.pelnoro.newlinksgroup.response.WhatsappAdsResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;

public class HomeFragment2 extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    public WhatsAppBinding binding;

    public FragmentActivity activity;
    public AdHelper connectionHelper;

    /**
     * The adapter that HomeCallback builds is given this same list, so adding to it and notifying
     * updates the grid.
     */
    public ArrayList<LinkItem> items;
    public AdListAdapter adapter;
    public LayoutAnimationController layoutAnimation;
    public LatestWhatsGroupRefreshListener refreshListener;

    /**
     * Sent as "ads_param" in each request.
     */
    public String adsParam = "1";
    public String title;
    public String subtitle;

    public static final int DEFAULT_STATE = 0;
    public LatestWhatsGroupItemActionListener itemActionListener;

    @Override
    public final View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WhatsAppBinding.inflate(inflater, container);
        ConstraintLayout root = binding.rootLayout;
        activity = requireActivity();
        // MainActivity.binding is static, so this sets the title on the activity's shared toolbar.
        MainActivity.binding.appBar.toolbar.setTitle(R.string.latestWhatsGroup);
        refreshListener = new LatestWhatsGroupRefreshListener(this, 7);
        itemActionListener = new LatestWhatsGroupItemActionListener(this, 7);
        // The helper takes both listeners, so they must exist before it is built.
        connectionHelper = new AdHelper(activity, refreshListener, itemActionListener);
        connectionHelper.initAds();

        // A new list is made on each onCreateView, so a recreated view starts empty.
        items = new ArrayList<>();
        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        // Item changes do not alter the RecyclerView's own size, which lets it skip re-measuring
        // itself on data changes.
        binding.whatsAppList.setHasFixedSize(true);
        Context context = getContext();
        // Two spans per row, so a span size of 1 is half the width and 2 is the whole width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // view type 1 takes a single column, everything else spans the full row
                if (adapter.getItemViewType(position) == 1) {
                    return 1;
                }
                return 2;
            }
        });
        binding.whatsAppList.setLayoutManager(gridLayoutManager);
        binding.whatsAppList.setFocusable(false);

        // HomeCallback dismisses this dialog in both onResponse and onFailure; with no network,
        // the else branch does.
        connectionHelper.showProgressDialog(activity);
        if (connectionHelper.isNetworkAvailable() && activity != null) {
            // Reset before the request so HomeCallback treats the reply as a first load and builds
            // a new adapter.
            adapter = null;
            items.clear();

            Gson gson = new Gson();
            // Starts from ApiCredentials serialized as a JSON object and adds the action fields.
            // The whole object is then turned into a string and passed through
            // ApiCredentials.encodeBase64 as the single request argument.
            JsonObject mainObj = (JsonObject) gson.toJsonTree(new ApiCredentials());
            mainObj.addProperty("AUM", "homeWhatsApp");
            mainObj.addProperty("value", "all");
            mainObj.addProperty("ads_param", adsParam);

            ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
            Call<WhatsappAdsResponse> call;
            call = apiService.getWhatsappAds(ApiCredentials.encodeBase64(mainObj.toString()));
            // enqueue runs the request in the background and calls HomeCallback on the main
            // thread. So onCreateView returns the root view before any data arrives.
            call.enqueue(new HomeCallback(this));
        } else {
            connectionHelper.dismissProgressDialog(activity);
            connectionHelper.showMessageDialog(getResources().getString(R.string.internet_connection));
        }
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MainActivity.binding.appBar.toolbar.setTitle(R.string.title_home);
        binding = null;
    }
}
