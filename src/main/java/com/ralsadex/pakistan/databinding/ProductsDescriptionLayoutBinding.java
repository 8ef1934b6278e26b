/*
 * Binds the products_description_layout, a ConstraintLayout holding a RecyclerView, a title text
 * and a divider view. inflate creates the tree and optionally adds it to a parent before calling
 * bind. bind looks up the three children in field order. It succeeds only when all three are
 * present, and otherwise throws with the resource name of the first missing id. getRoot returns
 * the root that bind was given.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class ProductsDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView productDescriptionRecyclerView;

  @NonNull
  public final TextView productDescriptionTitleTextView;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View productDescriptionTopDivider;

  private ProductsDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView productDescriptionRecyclerView,
      @NonNull TextView productDescriptionTitleTextView, @NonNull View productDescriptionTopDivider) {
    this.rootView = rootView;
    this.productDescriptionRecyclerView = productDescriptionRecyclerView;
    this.productDescriptionTitleTextView = productDescriptionTitleTextView;
    this.productDescriptionTopDivider = productDescriptionTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.products_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsDescriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so breaking out leaves id on the first missing view, in
    // the order recycler, title, divider.
    missingId: {
      id = R.id.productDescriptionRecyclerView;
      RecyclerView productDescriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.productDescriptionTitleTextView;
      TextView productDescriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.productDescriptionTopDivider;
      View productDescriptionTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTopDivider == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ProductsDescriptionLayoutBinding((ConstraintLayout) rootView,
          productDescriptionRecyclerView, productDescriptionTitleTextView,
          productDescriptionTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
