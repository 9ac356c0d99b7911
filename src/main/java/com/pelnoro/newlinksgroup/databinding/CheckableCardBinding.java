package com.pelnoro.newlinksgroup.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Generated view binding holder.
 */
public final class CheckableCardBinding implements ViewBinding {
  /**
   * All four views are required; a binding cannot exist with any of them absent.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Takes views already found in the inflated card layout and stores them as given.
   */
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

}
