/*
 * Wraps an included app bar whose root is a LinearLayout and checks that it holds a status bar and
 * a toolbar. It has no inflate method, so it is only built by bind on a view found inside another
 * layout, as the screen bindings do with R.id.appBar.
 */
package com.pelnoro.newlinksgroup.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.StatusBarView;

/**
 * Generated view binding holder.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.status_bar;
      // The status bar is only checked and is not stored, so the layout must contain it even
      // though no field exposes it.
      StatusBarView statusBar = ViewBindings.findChildViewById(view, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the app bar root to be a LinearLayout for this cast.
      return new ToolbarBinding((LinearLayout) view, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
