/*
 * Shows one two-column grid of Telegram links under its own toolbar title, and loads it once when
 * the view is created. onCreateView builds the listeners, the AdHelper and the grid, then shows a
 * progress dialog. With a network, it enqueues a single list request, and
 * LatestTelegramResponseCallback turns the reply into telegramItems and an adapter on
 * whatsAppList. onDestroyView puts the home title back.
 */
package com.pelnoro.newlinksgroup.ui.home;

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
import com.pelnoro.newlinksgroup.adapter.LinkListAdapter;
import com.pelnoro.newlinksgroup.databinding.WhatsAppBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.list.LinkItem;
import com.pelnoro.newlinksgroup.response.WhatsappListResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;

public class LatestTelegramFragment extends Fragment {

    // region Constants
    public static final int DEFAULT_INDEX = 0;
    // endregion

    // region Variables
    public WhatsAppBinding binding;
    public FragmentActivity activity;
    /**
     * Shared with LatestTelegramResponseCallback for messages and for closing the progress dialog.
     */
    public AdHelper connectivity;
    public LayoutAnimationController layoutAnimation;

    public ArrayList<LinkItem> telegramItems;
    /**
     * Stays null until a reply with items arrives; the callback creates it then.
     */
    public LinkListAdapter telegramAdapter;

    // screen related
    public String statusTag, sliderTag;
    /**
     * Sent as ads_param; nothing here changes it.
     */
    public String adsParam = "1";

    // Service handler
    public LatestTelegramRefreshListener refreshListener;

    /**
     * Passed to the LinkListAdapter the callback creates.
     */
    public LatestTelegramItemActionListener itemActionListener;

    // endregion

    // region Methods

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WhatsAppBinding.inflate(inflater, container);

        // Returned as the fragment's view at the end.
        ConstraintLayout root = binding.rootLayout;

        activity = requireActivity();

        // Sets the shared activity toolbar's title through MainActivity's static binding;
        // onDestroyView resets it.
        MainActivity.binding.appBar.toolbar.setTitle(R.string.latestTg);

        refreshListener = new LatestTelegramRefreshListener(this);
        itemActionListener = new LatestTelegramItemActionListener(this);

        connectivity = new AdHelper(activity,refreshListener,itemActionListener);

        telegramItems = new ArrayList<>();

        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        // List function apply
        binding.whatsAppList.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 items take one column and others the full row; spans are asked only for
                // positions of the attached adapter, and the only adapter ever set on whatsAppList
                // is telegramAdapter.
                return telegramAdapter.getItemViewType(position) == 1 ? 1 :2;
            }
        });

        binding.whatsAppList.setLayoutManager(gridLayoutManager);
        binding.whatsAppList.setFocusable(false);

        // The progress dialog is closed by the response callback; with no network no request is
        // sent, so the else branch closes it.
        connectivity.showProgressDialog(activity);

        if (connectivity.isNetworkAvailable() && activity != null) {
            // Reset before the request because the callback appends to the list and builds an
            // adapter only while telegramAdapter is null.
            telegramAdapter= null;
            telegramItems.clear();

            Gson gson = new Gson();

            JsonObject param = (JsonObject) gson.toJsonTree(new ApiCredentials());
            param.addProperty("AUM", "homeTelegram");
            // Unlike the home Telegram request, value is "all" rather than the action name.
            param.addProperty("value", "all");
            param.addProperty("ads_param", adsParam);

            // Same payload scheme as HomeFragment: credentials JSON plus properties,
            // Base64-encoded.
            String data = ApiCredentials.encodeBase64(param.toString());

            Call<WhatsappListResponse> call = RetrofitClient.getRetrofit().create(ApiService.class).getTelegramList(data);

            // The response fills telegramItems and sets the adapter on whatsAppList.
            call.enqueue(new LatestTelegramResponseCallback(this));
        } else {
            // no internet connection
            connectivity.dismissProgressDialog(activity);
            connectivity.showMessageDialog(getResources().getString(R.string.internet_connection));
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back the home title that onCreateView replaced.
        MainActivity.binding.appBar.toolbar.setTitle(R.string.title_home);
        binding = null;
    }

    // endregion

}
