/*
 * Builds the home screen: an image slider a quarter of the screen tall, above two two-column link
 * grids that are each filled by their own network request. onCreateView only prepares views,
 * listeners and the AdHelper. onResume shows a progress dialog and, when the network is available,
 * enqueues the slider, WhatsApp and Telegram requests. SliderResponseCallback,
 * WhatsAppResponseCallback and TelegramResponseCallback then read and write this fragment's public
 * fields, so those fields are the state shared between the fragment and its callbacks. Each resume
 * nulls both list adapters and clears both item lists first, so the callbacks rebuild both grids.
 */
package com.pelnoro.newlinksgroup.ui.home;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.SwitchClickListener;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.adapter.LinkListAdapter;
import com.pelnoro.newlinksgroup.databinding.TabbedListBinding;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.list.LinkItem;
import com.pelnoro.newlinksgroup.response.SliderResponse;
import com.pelnoro.newlinksgroup.response.WhatsappAdsResponse;
import com.pelnoro.newlinksgroup.response.WhatsappListResponse;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;

public class HomeFragment extends Fragment {

    // region Constants
    public static final int DEFAULT_INDEX = 0;
    // endregion

    // region Variables
    public TabbedListBinding binding;
    /**
     * Set in onCreateView; the callbacks pass it to AdHelper when closing the progress dialog.
     */
    public FragmentActivity activity;
    /**
     * Shared with the response callbacks, which show messages and close the progress dialog
     * through it.
     */
    public AdHelper connectivity;
    public ViewPager sliderPager;
    /**
     * Created by SliderResponseCallback only when the slider has more than one page.
     */
    public Timer sliderTimer;
    /**
     * Built by SliderResponseCallback and posted to handler from the timer's background thread.
     */
    public Runnable sliderRunnable;
    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment, so
     * posted slider steps run there and not on the timer thread.
     */
    public final Handler handler = new Handler();
    /**
     * Loaded once in onCreateView and applied by the list callbacks when they first set an
     * adapter.
     */
    public LayoutAnimationController layoutAnimation;
    /**
     * Cleared in onResume and appended to by WhatsAppResponseCallback, which passes it to the
     * AdListAdapter it creates.
     */
    public ArrayList<LinkItem> whatsAppItems;
    /**
     * Null from each resume until a response with items creates it; the span lookup treats null as
     * a full-width row.
     */
    public AdListAdapter whatsAppAdapter;

    /**
     * Cleared in onResume and appended to by TelegramResponseCallback.
     */
    public ArrayList<LinkItem> telegramItems;
    public LinkListAdapter telegramAdapter;

    // screen related
    public String statusTag, sliderTag;
    /**
     * Sent as ads_param in the WhatsApp request; nothing in this fragment changes it.
     */
    public String adsParamWhatsApp = "1";
    public String adsParamTelegram = "1";

    // Service handler
    public HomeRefreshListener onRetry;

    // click handler
    public HomeItemActionListener clickHandler;

    // endregion

    // region Methods
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = TabbedListBinding.inflate(inflater, container, false);

        // Throws IllegalStateException if the fragment is not attached, so activity is non-null
        // from here on.
        activity = requireActivity();

        // default initialization
        onRetry = new HomeRefreshListener(this, 7);
        clickHandler = new HomeItemActionListener(this, 9);
        // The callbacks show dialogs only through this helper, so it must exist before onResume
        // enqueues any request.
        connectivity = new AdHelper(activity, onRetry, clickHandler);

        connectivity.initAds();

        // Created here rather than in onResume, which only clears them, so they exist before the
        // first resume.
        whatsAppItems = new ArrayList<>();
        telegramItems = new ArrayList<>();

        sliderPager = binding.pager;

        // define width of slider
        WindowManager wm = (WindowManager) connectivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        Point size = new Point();
        size.x = displaymetrics.widthPixels;

        // define height of slider
        WindowManager hm = (WindowManager) connectivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics1 = new DisplayMetrics();
        hm.getDefaultDisplay().getMetrics(displaymetrics1);
        Point size1 = new Point();
        size1.y = displaymetrics1.heightPixels;

        // Full screen width by a quarter of the height, truncated: a 1080 x 2340 screen gives a
        // 1080 x 585 pager.
        sliderPager.setLayoutParams(new RelativeLayout.LayoutParams(size.x, size1.y / 4));

        int mPageMarginDp = 10;
        // Converts 10 dp to pixels using the horizontal physical dpi over the 160 dpi baseline: at
        // an xdpi of 480 the factor is 3, giving 30 px.
        float mPageMarginPx = mPageMarginDp * (requireActivity().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);

        sliderPager.setPageMargin(Math.round(mPageMarginPx));
        // Lets neighbouring pages draw into the pager's padding instead of being clipped.
        sliderPager.setClipToPadding(false);

        // Opens HomeFragment2 on top of the nav host, with a back-stack entry.
        binding.secondText.setOnClickListener(new OpenWhatsGroupClickListener(this));
        binding.firstText.setOnClickListener(new SwitchClickListener(this, 1));

        // animation loader
        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        // List function apply
        binding.secondList.setHasFixedSize(true);

        // Two columns; the lookup below decides for each position whether an item takes one column
        // or both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item of view type 1 takes one of the two columns and any other type takes the
                // full row, as does the loading row left while a reload is under way.
                return whatsAppAdapter != null ? (whatsAppAdapter.getItemViewType(position) == 1 ? 1 : 2) : 2;
            }
        });

        binding.secondList.setLayoutManager(gridLayoutManager);
        binding.secondList.setFocusable(false);

        binding.firstList.setHasFixedSize(true);

        GridLayoutManager gridLayoutManagers = new GridLayoutManager(getContext(), 2);
        gridLayoutManagers.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Same rule as the WhatsApp grid: type 1 takes one column, and any other type, or
                // no adapter yet, takes the whole row.
                return telegramAdapter != null ? (telegramAdapter.getItemViewType(position) == 1 ? 1 : 2) : 2;
            }
        });

        binding.firstList.setLayoutManager(gridLayoutManagers);
        binding.firstList.setFocusable(false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {

        connectivity.showProgressDialog(activity);

        // With no network no request is sent, so the else branch closes the dialog opened above.
        if (connectivity.isNetworkAvailable() && activity != null) {

            Gson gson = new Gson();

            // The credentials object is serialized to a JSON object and an AUM property is added;
            // the whole JSON text is Base64-encoded and sent as the only request argument.
            JsonObject credentials = (JsonObject) gson.toJsonTree(new ApiCredentials());
            credentials.addProperty("AUM", "homeSlider");

            String data = ApiCredentials.encodeBase64(credentials.toString());

            Call<SliderResponse> call = RetrofitClient.getRetrofit().create(ApiService.class).getSlider(data);

            // Asynchronous: onResume moves on to the list requests at once, and the three replies
            // may arrive in any order.
            call.enqueue(new SliderResponseCallback(this));

            if(activity != null) {
                // Nulled before clearing so that WhatsAppResponseCallback, which appends to the
                // list, treats the reply as a first load and sets a fresh adapter; without the
                // clear, items from the last resume would stay and the new ones would be added
                // after them.
                whatsAppAdapter = null;
                whatsAppItems.clear();

                // According to Parameter data display
                Gson whatsAppGson = new Gson();

                JsonObject param = (JsonObject) whatsAppGson.toJsonTree(new ApiCredentials());
                param.addProperty("AUM", "homeWhatsApp");
                // ads_param carries adsParamWhatsApp, which is fixed at "1" here.
                param.addProperty("value", "homeWhatsApp");
                param.addProperty("ads_param", adsParamWhatsApp);

                String whatsAppData = ApiCredentials.encodeBase64(param.toString());

                Call<WhatsappAdsResponse> whatsAppCall = RetrofitClient.getRetrofit().create(ApiService.class).getWhatsappAds(whatsAppData);

                whatsAppCall.enqueue(new WhatsAppResponseCallback(this));
            }

            if(activity != null) {
                // Same reset as the WhatsApp list, done for TelegramResponseCallback.
                telegramAdapter = null;
                telegramItems.clear();

                Gson telegramGson = new Gson();

                JsonObject param = (JsonObject) telegramGson.toJsonTree(new ApiCredentials());
                param.addProperty("AUM", "homeTelegram");
                param.addProperty("value", "homeTelegram");
                param.addProperty("ads_param", adsParamTelegram);

                String telegramData = ApiCredentials.encodeBase64(param.toString());

                Call<WhatsappListResponse> telegramCall = RetrofitClient.getRetrofit().create(ApiService.class).getTelegramList(telegramData);

                telegramCall.enqueue(new TelegramResponseCallback(this));
            }

        } else {
            /* internet connection */
            connectivity.dismissProgressDialog(activity);
            connectivity.showMessageDialog(getResources().getString(R.string.internet_connection));
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding; it is valid only between onCreateView and onDestroyView.
        binding = null;
    }

}
