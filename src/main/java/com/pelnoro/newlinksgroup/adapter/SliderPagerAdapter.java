/*
 * Supplies ViewPager pages from a list of SliderItem. Each page is inflated from slider_adapter,
 * gets its image through Glide, and gets a SliderItemClickListener on its card before being added
 * to the container. The page view itself is the key object, so destroyItem removes it directly and
 * isViewFromObject compares against it. Because getItemPosition returns POSITION_NONE, every page
 * is rebuilt on a data change.
 */
package com.pelnoro.newlinksgroup.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.list.SliderItem;

import java.util.List;

public final class SliderPagerAdapter extends PagerAdapter {

    public final List<SliderItem> slideItems;
    public final Activity activity;

    public SliderPagerAdapter(Activity activity, List<SliderItem> slideItems) {

        this.activity = activity;
        this.slideItems = slideItems;
    }

    @NonNull
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        @SuppressLint("InflateParams")
        View sliderView = activity.getLayoutInflater().inflate(R.layout.slider_adapter, container, false);

        ImageView sliderImage = sliderView.findViewById(R.id.imageView_slider_adapter);
        MaterialCardView cardView = sliderView.findViewById(R.id.cardView_slider_adapter);

        Glide.with(activity).load(slideItems.get(position).getImage())
                .placeholder(R.drawable.gradient_square)
                .into(sliderImage);

        // The listener holds this adapter and the page position.
        cardView.setOnClickListener(new SliderItemClickListener(this, position));

        // Added at index 0; the ViewPager still lays pages out by position, not by child order.
        container.addView(sliderView, 0);
        // The returned view is the key that destroyItem and isViewFromObject receive back.
        return sliderView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is always the view made in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return slideItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager recreate all pages after
        // notifyDataSetChanged, so changes to slideItems are redrawn.
        return POSITION_NONE;
    }
}
