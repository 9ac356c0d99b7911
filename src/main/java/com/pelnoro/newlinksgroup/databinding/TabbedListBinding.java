package com.pelnoro.newlinksgroup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

/**
 * Generated view binding holder.
 */
public final class TabbedListBinding implements ViewBinding {
  /**
   * Holds two separate lists alongside a pager; each field is required and fixed once constructed.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  /**
   * Both RecyclerViews are passed in separately, so swapping the first and second arguments
   * silently swaps the lists.
   */
  public TabbedListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull ViewPager pager, @NonNull MaterialTextView firstText,
      @NonNull MaterialTextView secondText) {
    this.rootLayout = rootLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.pager = pager;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
