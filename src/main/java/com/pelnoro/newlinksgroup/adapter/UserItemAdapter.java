/*
 * Shows the user's own items as one kind of row, with no footer and no ads. Binding loads the
 * avatar and flag images, sets the premium badge and title, and attaches delete and edit
 * listeners. Both listeners read items, activity and helper back through this adapter.
 * DeleteItemCallback also relies on helper and activity to show dialogs and toasts. Unlike the
 * feed adapters, the constructor creates the AdHelper without calling initAds.
 */
package com.pelnoro.newlinksgroup.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.list.UserItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class UserItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<UserItem> items;
    public final Activity activity;
    /**
     * Shared with DeleteItemClickListener, DeleteItemCallback and EditItemClickListener.
     */
    public AdHelper helper;

    public UserItemAdapter(Activity activity, List<UserItem> items, ItemActionListener actionListener) {
        this.activity = activity;
        this.items = items;
        helper = new AdHelper(activity, actionListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast always holds because onCreateViewHolder only creates UserItemHolder.
        UserItemHolder holder = (UserItemHolder) viewHolder;

        // Same flag path as the feed rows; a country of "IN" gives a path ending in "/in.png", and
        // a null country would throw here.
        String flagLogo = "https://ipdata.co/flags/"+items.get(position).getCountry().toLowerCase().trim()+".png";

        Glide.with(activity).load(items.get(position).getImage())
                .placeholder(R.drawable.ic_launcher_round)
                .into(holder.itemImage);

        // Like the feed rows, the badge is hidden for free rows and shown again on reuse.
        if (items.get(position).getPremium().equals("0")) {
            holder.premiumImage.setVisibility(View.GONE);
        } else {
            holder.premiumImage.setVisibility(View.VISIBLE);
        }

        holder.titleText.setText(items.get(position).getTitle());

        Glide.with(activity).load(flagLogo)
                .placeholder(R.drawable.in)
                .into(holder.flagImage);

        // Both listeners capture this bind's position and read the item again when tapped.
        holder.deleteText.setOnClickListener(new DeleteItemClickListener(this, position));
        holder.editText.setOnClickListener(new EditItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.user_item_list, parent, false);
        return new UserItemHolder(view);
    }

    @Override
    public int getItemCount() {
        // No footer slot here, so an empty list shows no rows.
        return items.size();
    }

    /**
     * Caches the views of user_item_list, including the edit and delete controls, for reuse across
     * binds.
     */
    public static final class UserItemHolder extends RecyclerView.ViewHolder {

        public final CircleImageView itemImage;
        public final MaterialTextView titleText;
        public final ImageView premiumImage;
        public final ImageView flagImage;
        public final MaterialTextView editText;
        public final MaterialTextView deleteText;

        public UserItemHolder(View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.flag);
            itemImage = itemView.findViewById(R.id.itemImage);
            premiumImage = itemView.findViewById(R.id.imgPremium);
            titleText = itemView.findViewById(R.id.title);
            editText = itemView.findViewById(R.id.tvEdit);
            deleteText = itemView.findViewById(R.id.tvDelete);
        }
    }
}
