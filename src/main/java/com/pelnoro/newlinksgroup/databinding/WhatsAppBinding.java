/*
 * Inflates R.layout.fragment_whatsapp and binds its single required RecyclerView, with no separate
 * bind method.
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

import com.pelnoro.newlinksgroup.R;

/**
 * Generated view binding holder for {@code fragment_whatsapp.xml}.
 */
public final class WhatsAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by the list id in inflate, and it is the only child this binding keeps.
   */
  @NonNull
  public final RecyclerView whatsAppList;

  public WhatsAppBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView whatsAppList) {
    this.rootLayout = rootLayout;
    this.whatsAppList = whatsAppList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent supplies layout params only; attachToRoot is false, and nothing here adds the
    // root to it.
    View root = inflater.inflate(R.layout.fragment_whatsapp, parent, false);
    // A single lookup needs no labeled block, because a null result goes straight to the
    // exception, which names the missing id.
    RecyclerView whatsAppList = ViewBindings.findChildViewById(root, R.id.rvWhatsApp);
    if (whatsAppList == null) {
      String missingId = root.getResources().getResourceName(R.id.rvWhatsApp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the inflated root to be a ConstraintLayout.
    return new WhatsAppBinding((ConstraintLayout) root, whatsAppList);
  }

}
