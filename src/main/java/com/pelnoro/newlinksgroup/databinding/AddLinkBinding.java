package com.pelnoro.newlinksgroup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Generated view binding holder.
 */
public final class AddLinkBinding implements ViewBinding {
  /**
   * Fields are final and set only in the constructor, so every view reference is fixed for the
   * life of this binding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final RadioButton radioFirst;

  /**
   * Nested binding for the included toolbar layout; its own root is a child inside this layout,
   * not this binding's root.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final RadioButton radioSecond;

  /**
   * Callers must pass views that are already resolved; this constructor does no lookup or null
   * check of its own.
   */
  public AddLinkBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout formLayout, @NonNull TextInputEditText titleInput,
      @NonNull TextInputEditText urlInput, @NonNull ImageView iconView,
      @NonNull ImageView imageView, @NonNull RadioGroup typeGroup, @NonNull Spinner categorySpinner,
      @NonNull RadioButton radioFirst, @NonNull ToolbarBinding toolbarBinding,
      @NonNull RadioButton radioSecond) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.formLayout = formLayout;
    this.titleInput = titleInput;
    this.urlInput = urlInput;
    this.iconView = iconView;
    this.imageView = imageView;
    this.typeGroup = typeGroup;
    this.categorySpinner = categorySpinner;
    this.radioFirst = radioFirst;
    this.toolbarBinding = toolbarBinding;
    this.radioSecond = radioSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
