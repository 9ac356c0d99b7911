/*
 * Wraps a banner container whose root is a LinearLayout, and confirms that it contains the ad view
 * with R.id.banner_ad_view before returning.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder.
 */
public final class BannerAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public BannerAdBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerAdBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.banner_ad_view;
      // The ad view is only checked for presence and is not stored, so no field exposes it, yet a
      // layout without it still makes bind throw.
      MaxAdView bannerAdView = ViewBindings.findChildViewById(view, id);
      if (bannerAdView == null) {
        break missingId;
      }
      // Requires the given view to be a LinearLayout for this cast to succeed.
      return new BannerAdBinding((LinearLayout) view);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
