/*
 * Holds typed references to the views of one form screen so callers can reach them without
 * repeated lookups. inflate builds the view tree from R.layout.activity_edit_groups with no parent
 * and hands it to bind. bind resolves each required child by id in a fixed order and stops at the
 * first one that is absent. The nested app bar is wrapped through ToolbarBinding.bind, so its own
 * required views are checked too. Every field is final and is set once by the constructor.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder.
 */
public final class AddLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from the R.id.btnPublish view, not from an id named after the field.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextInputEditText etLink;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final RadioGroup rgPremium;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final RadioButton rbYes;

  /**
   * Wraps the included app bar found under R.id.appBar, and its toolbar is reached as
   * toolbarBinding.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final RadioButton rbNo;

  /**
   * Takes the views in the same order bind resolves them and stores each one as given, without
   * checking it.
   */
  public AddLinkBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout formLayout, @NonNull TextInputEditText etTitle,
      @NonNull TextInputEditText etLink, @NonNull ImageView ivUpload,
      @NonNull ImageView ivGroup, @NonNull RadioGroup rgPremium, @NonNull Spinner spinnerType,
      @NonNull RadioButton rbYes, @NonNull ToolbarBinding toolbarBinding,
      @NonNull RadioButton rbNo) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.formLayout = formLayout;
    this.etTitle = etTitle;
    this.etLink = etLink;
    this.ivUpload = ivUpload;
    this.ivGroup = ivGroup;
    this.rgPremium = rgPremium;
    this.spinnerType = spinnerType;
    this.rbYes = rbYes;
    this.toolbarBinding = toolbarBinding;
    this.rbNo = rbNo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
    // container and the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_edit_groups, null, false));
  }

  @NonNull
  public static AddLinkBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, so reaching the
    // return means all eleven children were found.
    missingId: {
      id = R.id.btnPublish;
      // findChildViewById returns null rather than throwing when no child has the id, and that
      // null drives each break below.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etLink;
      TextInputEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.rgPremium;
      RadioGroup rgPremium = ViewBindings.findChildViewById(rootView, id);
      if (rgPremium == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.appBar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind, which throws its
      // own exception if the toolbar's children are missing.
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new AddLinkBinding((ConstraintLayout) rootView, cardView, formLayout, etTitle, etLink, ivUpload, ivGroup, rgPremium, spinnerType, rbYes, toolbarBinding, rbNo);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
