/*
 * Binds R.layout.fragment_home to two RecyclerViews, a ViewPager and two text views. inflate
 * inflates against an optional parent without attaching, adds the root itself when asked, and
 * passes it to bind. bind resolves five children in a fixed order and throws on the first one that
 * is missing. The object only holds references and adds no behavior to the views.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder.
 */
public final class TabbedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from the first list id looked up in bind, while secondList comes from the second, so the
   * field names are positional.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  /**
   * Bound from R.id.sliderPager.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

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

  @NonNull
  public static TabbedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and attachment is done
    // below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // addView is called on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the remaining lookups and the constructor, leaving id at
    // the missing view's id.
    missingId: {
      id = R.id.rvTelegram;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.rvWhatsApp;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.sliderPager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvWhatsApp;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TabbedListBinding((ConstraintLayout) rootView, firstList, secondList, pager, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
