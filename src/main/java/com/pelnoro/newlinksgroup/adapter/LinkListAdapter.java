/*
 * Feeds a RecyclerView from a list of LinkItem rows, plus a trailing loading row. getItemViewType
 * tells the footer, native ad rows and regular rows apart, and onCreateViewHolder inflates the
 * layout for each kind. onBindViewHolder fills regular rows with images, text and a
 * LinkItemClickListener, or loads a native ad into an ad row. The AdHelper made and initialised in
 * the constructor is shared with that click listener through this adapter's helper and items
 * fields. Ad row holders own the ad they show and the loader that produced it, and the adapter
 * fields record only the latest ones.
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

public final class LinkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds whichever ad finished loading last, across all ad rows.
     */
    public MaxAd nativeAd;
    public final AdHelper helper;
    public final Activity activity;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Stored by reference; LinkItemClickListener indexes into it with the position captured at
     * bind time.
     */
    public final ArrayList<LinkItem> items;

    public LinkListAdapter(Activity activity, ArrayList<LinkItem> items, ItemActionListener actionListener) {
        this.items = items;
        this.activity = activity;
        // Made and initialised once per adapter, before binding starts; LinkItemClickListener uses
        // it through this field.
        helper = new AdHelper(activity, actionListener);
        helper.initAds();
    }

    // 0 = loading footer, 2 = native ad, 1 = regular item
    @Override
    public int getItemViewType(int position) {
        // The size check comes first, so position items.size() never reaches items.get; with 5
        // items, position 5 is the footer (0).
        return (items.size() == position) ? 0 : items.get(position).isNativeAd() ? 2 : 1;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        if (viewHolder.getItemViewType() == 1) {
            LinkItemHolder holder = (LinkItemHolder) viewHolder;

            // getCountry must not be null; a value of "US " lowercases and trims to "us", giving a
            // path ending in "/us.png".
            String flagLogo = "https://ipdata.co/flags/"+items.get(position).getCountry().toLowerCase().trim()+".png";

            Glide.with(activity).load(items.get(position).getImage())
                    .placeholder(R.drawable.ic_launcher_round)
                    .into(holder.itemImage);

            // Bound to this position; a recycled holder receives a new listener on its next bind.
            holder.cardView.setOnClickListener(new LinkItemClickListener(this, position));

            // A recycled holder that hid the badge for a free row shows it again for a premium one.
            if (items.get(position).getPremium().equals("0")) {
                holder.premiumImage.setVisibility(View.GONE);
            } else {
                holder.premiumImage.setVisibility(View.VISIBLE);
            }

            holder.titleText.setText(items.get(position).getTitle());
            holder.userText.setText("By: " + items.get(position).getUserName());

            // The placeholder stays if the flag image cannot be loaded.
            Glide.with(activity).load(flagLogo)
                    .placeholder(R.drawable.in)
                    .into(holder.flagImage);

        } else if (viewHolder.getItemViewType() == 2) {

            LinkNativeAdHolder nativeAdHolder = (LinkNativeAdHolder) viewHolder;

            // A new loader is made on every bind of an ad row; the shared field keeps the latest,
            // the row keeps the one whose ad it shows.
            MaxNativeAdLoader loader = new MaxNativeAdLoader(AppState.config.getAdmobNativeId(), activity);
            nativeAdLoader = loader;
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                    // Destroys the ad this row showed before, through the loader that made it,
                    // so each row holds one ad at a time.
                    if (nativeAdHolder.nativeAd != null) {
                        nativeAdHolder.nativeAdLoader.destroy(nativeAdHolder.nativeAd);
                        nativeAdHolder.nativeAdLoader.destroy();
                    }
                    // Stored on the holder so the next load into this row can destroy it with the
                    // matching loader.
                    nativeAdHolder.nativeAd = ad;
                    nativeAdHolder.nativeAdLoader = loader;
                    nativeAd = ad;

                    // Clearing first keeps only one ad view in the slot when a holder is rebound.
                    nativeAdHolder.nativeAdLayout.removeAllViews();
                    nativeAdHolder.nativeAdLayout.addView(maxNativeAdView);
                }

                // Failures are ignored and the slot is not touched, so any earlier ad view stays
                // in place.
                @Override
                public void onNativeAdLoadFailed(String s, MaxError maxError) {
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });
            // The ad arrives later through the listener, not as a return value.
            nativeAdLoader.loadAd();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // These cases cover exactly the three values getItemViewType produces.
        if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false);
            return new LinkItemHolder(view);
        } else if (viewType == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item, parent, false);
            return new LinkLoadingHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.nativead_layout, parent, false);
            return new LinkNativeAdHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The +1 is the loading footer, so an empty list still gives a count of 1.
        return items.size() + 1;
    }

    /**
     * Looks up the views of item_list once, for reuse across binds.
     */
    public static final class LinkItemHolder extends RecyclerView.ViewHolder {

        public final CircleImageView itemImage;
        public final MaterialTextView titleText;
        public final MaterialTextView userText;
        public final ImageView premiumImage;
        public final MaterialCardView cardView;
        public final ImageView flagImage;

        public LinkItemHolder(View itemView) {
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
     * The ad and loader fields are null until the first load completes; after that, each later
     * load destroys them and then replaces them.
     */
    public static final class LinkNativeAdHolder extends RecyclerView.ViewHolder {

        public final FrameLayout nativeAdLayout;
        public MaxAd nativeAd;
        public MaxNativeAdLoader nativeAdLoader;

        public LinkNativeAdHolder(View itemView) {
            super(itemView);
            nativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
        }
    }

    /**
     * The footer needs no data, and onBindViewHolder does nothing for it.
     */
    public static final class LinkLoadingHolder extends RecyclerView.ViewHolder {

        public LinkLoadingHolder(View itemView) {
            super(itemView);
        }
    }
}
