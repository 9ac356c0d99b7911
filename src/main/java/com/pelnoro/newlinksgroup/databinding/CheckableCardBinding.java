/*
 * Binds the root of R.layout.activity_login to a card, a check box and a text view, resolving each
 * by id and throwing if any is absent. inflate builds the tree with no parent and delegates to
 * bind.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder.
 */
public final class CheckableCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.btnGoogleLogin.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Bound from R.id.cbPolicy.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Bound from R.id.tvPolicy, so the field name does not follow the id.
   */
  @NonNull
  public final MaterialTextView titleText;

  public CheckableCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView cardView, @NonNull CheckBox checkBox,
      @NonNull MaterialTextView titleText) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params until the caller adds it
    // somewhere.
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  @NonNull
  public static CheckableCardBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the three lookups breaks here, leaving id set to that view's id for the
    // message below.
    missingId: {
      id = R.id.btnGoogleLogin;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbPolicy;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, and another root type fails this cast.
      return new CheckableCardBinding((ConstraintLayout) rootView, cardView, checkBox, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
