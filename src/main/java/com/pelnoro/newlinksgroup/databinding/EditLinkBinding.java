/*
 * Gives typed access to the views of the form in R.layout.activity_upload_groups. inflate builds
 * the tree with no parent and passes it to bind. bind looks up eight required children in a fixed
 * order, wraps the app bar with ToolbarBinding.bind, and throws naming the first one not found.
 * Unlike AddLinkBinding it has no ivGroup or yes/no radio buttons, so a layout lacking those still
 * binds.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
public final class EditLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.btnPublish.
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
  public final RadioGroup rgPremium;

  @NonNull
  public final Spinner spinnerType;

  /**
   * Built from the view under R.id.appBar, so that view's own status bar and toolbar must exist as
   * well.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Stores the given views as they are, with no lookup or check here, so direct callers must pass
   * the right views.
   */
  public EditLinkBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout formLayout, @NonNull TextInputEditText etTitle,
      @NonNull TextInputEditText etLink, @NonNull ImageView ivUpload,
      @NonNull RadioGroup rgPremium, @NonNull Spinner spinnerType,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.formLayout = formLayout;
    this.etTitle = etTitle;
    this.etLink = etLink;
    this.ivUpload = ivUpload;
    this.rgPremium = rgPremium;
    this.spinnerType = spinnerType;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToRoot false and no parent, the caller is responsible for placing getRoot() in a
    // window or container.
    return bind(inflater.inflate(R.layout.activity_upload_groups, null, false));
  }

  @NonNull
  public static EditLinkBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the code after this block and skips the
    // constructor.
    missingId: {
      id = R.id.btnPublish;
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

      id = R.id.appBar;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // When the app bar lacks its children, the exception comes from inside ToolbarBinding.bind,
      // not from this method's error path.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);

      return new EditLinkBinding((ConstraintLayout) rootView, cardView, formLayout, etTitle, etLink, ivUpload, rgPremium, spinnerType, toolbarBinding);
    }
    // Because id is updated before each lookup, this resolves the name of the first missing view
    // rather than the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
