/*
 * Holds typed references for the fragment_new_products layout, reusing its ConstraintLayout root
 * as one field and looking up two child views; inflate hands the inflated root to bind, which
 * builds an instance only when both lookups succeed.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class FragmentNewProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it for both this field and the root.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ImageView newProductIv;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentNewProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout2, @NonNull ImageView newProductIv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.newProductIv = newProductIv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it cannot trigger the break; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // Checked before progressBar, so if both are missing the message names new_product_iv.
      id = R.id.new_product_iv;
      ImageView newProductIv = ViewBindings.findChildViewById(rootView, id);
      if (newProductIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentNewProductsBinding((ConstraintLayout) rootView, linearLayout2, newProductIv,
          progressBar);
    }
    // Only reached through a break, with id naming the first of the two child views not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
