package com.pelnoro.newlinksgroup.databinding;

import android.view.View;
import android.widget.ImageView;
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
public final class EditLinkBinding implements ViewBinding {
  /**
   * Same form as the add-link screen, but with no icon view and no radio buttons, only the group.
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
  public final ImageView imageView;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Nested binding for the included toolbar; reach the toolbar through this field.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Stores prebuilt views as given; nothing here checks that they belong to the same layout.
   */
  public EditLinkBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout formLayout, @NonNull TextInputEditText titleInput,
      @NonNull TextInputEditText urlInput, @NonNull ImageView imageView,
      @NonNull RadioGroup typeGroup, @NonNull Spinner categorySpinner,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.formLayout = formLayout;
    this.titleInput = titleInput;
    this.urlInput = urlInput;
    this.imageView = imageView;
    this.typeGroup = typeGroup;
    this.categorySpinner = categorySpinner;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
