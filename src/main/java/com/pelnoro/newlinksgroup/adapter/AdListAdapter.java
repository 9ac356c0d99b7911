/*
 * Feeds a RecyclerView from a list of LinkItem rows, plus one extra loading row at the end.
 * getItemViewType picks each row's kind from its position and the item's native-ad flag.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either fills a regular
 * row with images, text and a click listener, or starts a native ad load for an ad row. The
 * AdHelper built in the constructor is reached by ListItemClickListener through this adapter,
 * together with items. Each ad row holder keeps its own ad and loader so the next load can destroy
 * them, while the adapter fields only track the most recent ones.
 */
package com.pelnoro.newlinksgroup.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.list.LinkItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Same layout as LinkListAdapter over LinkItem: a loading footer, native ad rows and regular
 * rows.
 */
public final class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Last ad loaded by any ad row; each successful load overwrites it.
     */
    public MaxAd nativeAd;
    public final AdHelper helper;
    public final Activity activity;
    /**
     * Most recent loader made in onBindViewHolder; every bind of an ad row replaces it.
     */
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Kept by reference, so the positions that click listeners capture index into this same list.
     */
    public final ArrayList<LinkItem> items;

    public AdListAdapter(Activity activity, ArrayList<LinkItem> items, ItemActionListener actionListener) {
        this.items = items;
        this.activity = activity;
        // Built and initialised once per adapter, before any row is bound; click listeners reach
        // it through this field.
        helper = new AdHelper(activity, actionListener);
        helper.initAds();
    }

    // 0 = loading footer, 2 = native ad, 1 = regular item
    @Override
    public int getItemViewType(int position) {
        // The footer check runs first so items.get is never called with items.size(); with 3
        // items, position 3 gives 0 and positions 0 to 2 give 2 or 1.
        return (items.size() == position) ? 0 : items.get(position).isNativeAd() ? 2 : 1;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        if (viewHolder.getItemViewType() == 1) {
            AdItemHolder holder = (AdItemHolder) viewHolder;

            // Country must be non-null; " IN" becomes "in" after lowercasing and trimming, giving
            // a path ending in "/in.png".
            String flagLogo = "https://ipdata.co/flags/"+items.get(position).getCountry().toLowerCase().trim()+".png";

            Glide.with(activity).load(items.get(position).getImage())
                    .placeholder(R.drawable.ic_launcher_round)
                    .into(holder.itemImage);

            // The listener captures this bind's position; rebinding the holder replaces it with a
            // listener for the new position.
            holder.cardView.setOnClickListener(new ListItemClickListener(this, position));

            // Hides the premium badge for "0" and shows it again on a recycled holder.
            if (items.get(position).getPremium().equals("0")) {
                holder.premiumImage.setVisibility(View.GONE);
            } else {
                holder.premiumImage.setVisibility(View.VISIBLE);
            }

            holder.titleText.setText(items.get(position).getTitle());
            holder.userText.setText("By: " + items.get(position).getUserName());

            // The placeholder shows until the flag image arrives or if it fails to load.
            Glide.with(activity).load(flagLogo)
                    .placeholder(R.drawable.in)
                    .into(holder.flagImage);

        } else if (viewHolder.getItemViewType() == 2) {

            AdNativeAdHolder nativeAdHolder = (AdNativeAdHolder) viewHolder;

            // A fresh loader is made on every bind of an ad row, using the native id held in
            // AppState.config.
            MaxNativeAdLoader loader = new MaxNativeAdLoader(AppState.config.getAdmobNativeId(), activity);
            nativeAdLoader = loader;
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {

                    // The ad this row showed before is destroyed with the loader that made it.
                    if (nativeAdHolder.nativeAd != null) {
                        nativeAdHolder.nativeAdLoader.destroy(nativeAdHolder.nativeAd);
                        nativeAdHolder.nativeAdLoader.destroy();
                    }
                    // The holder remembers this ad and its loader so that the next load into the
                    // same row can destroy them.
                    nativeAdHolder.nativeAd = ad;
                    nativeAdHolder.nativeAdLoader = loader;
                    nativeAd = ad;
                    // The slot is cleared first, so a recycled holder shows one ad view.
                    nativeAdHolder.nativeAdLayout.removeAllViews();
                    nativeAdHolder.nativeAdLayout.addView(maxNativeAdView);
                }

                // A failed load leaves the slot untouched, so it keeps its previous ad view or
                // stays empty.
                @Override
                public void onNativeAdLoadFailed(String s, MaxError maxError) {
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });
            // Results arrive later through the listener set above, not from this call.
            nativeAdLoader.loadAd();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Types 0, 1 and 2 match the values getItemViewType returns.
        if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false);
            return new AdItemHolder(view);
        } else if (viewType == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item, parent, false);
            return new AdLoadingHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.nativead_layout, parent, false);
            return new AdNativeAdHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the loading footer, so an empty list still yields 1 row, the footer
        // alone.
        return items.size() + 1;
    }

    /**
     * Caches the views of item_list so binding does not look them up again.
     */
    public static final class AdItemHolder extends RecyclerView.ViewHolder {

        public final CircleImageView itemImage;
        public final MaterialTextView titleText;
        public final MaterialTextView userText;
        public final ImageView premiumImage;
        public final MaterialCardView cardView;
        public final ImageView flagImage;

        public AdItemHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            flagImage = itemView.findViewById(R.id.flag);
            itemImage = itemView.findViewById(R.id.itemImage);
            premiumImage = itemView.findViewById(R.id.imgPremium);
            titleText = itemView.findViewById(R.id.title);
            userText = itemView.findViewById(R.id.user);
        }
    }

    /**
     * nativeAd and nativeAdLoader start null and are set by the first successful load; after that,
     * each later load destroys them before taking their place.
     */
    public static final class AdNativeAdHolder extends RecyclerView.ViewHolder {

        public final FrameLayout nativeAdLayout;
        public MaxAd nativeAd;
        public MaxNativeAdLoader nativeAdLoader;

        public AdNativeAdHolder(View itemView) {
            super(itemView);
            nativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
        }
    }

    /**
     * Footer row; it needs no binding, so onBindViewHolder skips type 0.
     */
    public static final class AdLoadingHolder extends RecyclerView.ViewHolder {

        public AdLoadingHolder(View itemView) {
            super(itemView);
        }
    }
}
