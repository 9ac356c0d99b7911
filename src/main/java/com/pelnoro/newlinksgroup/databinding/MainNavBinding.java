package com.pelnoro.newlinksgroup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Generated view binding holder.
 */
public final class MainNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Holds the included toolbar's binding, so toolbar views are reached through it rather than
   * directly.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public MainNavBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomNavigationView bottomNav, @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.bottomNav = bottomNav;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
