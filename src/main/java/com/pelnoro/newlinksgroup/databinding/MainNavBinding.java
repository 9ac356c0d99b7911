/*
 * Binds R.layout.activity_main to its bottom navigation bar and its included app bar. inflate
 * builds the tree with no parent. bind looks up the navigation view and then the app bar, wraps
 * the app bar in a ToolbarBinding, and throws naming the first missing id.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder.
 */
public final class MainNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Named appBar here although the constructor parameter is toolbarBinding, and both refer to the
   * same object.
   */
  @NonNull
  public final ToolbarBinding appBar;

  public MainNavBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomNavigationView bottomNav, @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.bottomNav = bottomNav;
    this.appBar = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_view;
      // Looked up by R.id.nav_view, so the layout must contain that id.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.appBar;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // A missing status bar or toolbar inside the app bar makes ToolbarBinding.bind throw before
      // this binding is created.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);

      // Requires the root to be a ConstraintLayout for this cast.
      return new MainNavBinding((ConstraintLayout) rootView, bottomNav, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
