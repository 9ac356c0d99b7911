/*
 * Inflates R.layout.fragment_upload and binds its publish card and web view in one step. There is
 * no separate bind method, so it cannot wrap an existing view. Lookups run in a fixed order, and
 * the first missing id ends in an exception that names it.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder for {@code fragment_upload.xml}.
 */
public final class UploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.btnStartPublish.
   */
  @NonNull
  public final MaterialCardView startPublishButton;

  @NonNull
  public final WebView webView;

  public UploadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView startPublishButton, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.startPublishButton = startPublishButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent supplies layout params only, and the root is never added to it here, so the
    // caller must attach it.
    View root = inflater.inflate(R.layout.fragment_upload, parent, false);
    int id;
    missingId: {
      id = R.id.btnStartPublish;
      MaterialCardView startPublishButton = ViewBindings.findChildViewById(root, id);
      if (startPublishButton == null) {
        break missingId;
      }

      id = R.id.webCard;
      // The web card is checked but not kept, so the layout must contain it even though no field
      // exposes it.
      MaterialCardView webCard = ViewBindings.findChildViewById(root, id);
      if (webCard == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new UploadBinding((ConstraintLayout) root, startPublishButton, webView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
