/*
 * Binds the product_variant_item layout, whose root is a LinearLayoutCompat, to a text view and an
 * inner LinearLayoutCompat. The inflate methods create that root and then call bind. bind finds
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class ProductVariantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView variantTextView;

  /**
   * This is a child found by id and is distinct from the root, even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayoutCompat variantView;

  private ProductVariantItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView variantTextView, @NonNull LinearLayoutCompat variantView) {
    this.rootView = rootView;
    this.variantTextView = variantTextView;
    this.variantView = variantView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_variant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariantItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is text view first, then variantView, so id names the first missing view
    // when a break exits.
    missingId: {
      id = R.id.variantTextView;
      TextView variantTextView = ViewBindings.findChildViewById(rootView, id);
      if (variantTextView == null) {
        break missingId;
      }

      id = R.id.variantView;
      LinearLayoutCompat variantView = ViewBindings.findChildViewById(rootView, id);
      if (variantView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayoutCompat.
      return new ProductVariantItemBinding((LinearLayoutCompat) rootView, variantTextView,
          variantView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
