/*
 * Gives the product_features_item layout's views typed fields, so callers can reach the feature
 * card, the image frame, the image and the name text without searching for them again. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up every required
 * child by id and throws as soon as one is missing. getRoot returns the same root that bind
 * received.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class ProductFeaturesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView featureImageCardView;

  @NonNull
  public final ConstraintLayout featureImageParentConstraintLayout;

  @NonNull
  public final ImageView featureImageView;

  /**
   * This is the same object as rootView, because bind casts the root into this field instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout productFeatureItemParentConstraintLayout;

  @NonNull
  public final TextView productFeatureNameTextView;

  private ProductFeaturesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView featureImageCardView,
      @NonNull ConstraintLayout featureImageParentConstraintLayout,
      @NonNull ImageView featureImageView,
      @NonNull ConstraintLayout productFeatureItemParentConstraintLayout,
      @NonNull TextView productFeatureNameTextView) {
    this.rootView = rootView;
    this.featureImageCardView = featureImageCardView;
    this.featureImageParentConstraintLayout = featureImageParentConstraintLayout;
    this.featureImageView = featureImageView;
    this.productFeatureItemParentConstraintLayout = productFeatureItemParentConstraintLayout;
    this.productFeatureNameTextView = productFeatureNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFeaturesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // container and has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFeaturesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only passed so the inflater can create matching layout params, and attaching
    // happens separately below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.product_features_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFeaturesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, in
    // the order card, image frame, image, name text.
    missingId: {
      id = R.id.featureImageCardView;
      CardView featureImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (featureImageCardView == null) {
        break missingId;
      }

      id = R.id.featureImageParentConstraintLayout;
      ConstraintLayout featureImageParentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureImageParentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.featureImageView;
      ImageView featureImageView = ViewBindings.findChildViewById(rootView, id);
      if (featureImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout productFeatureItemParentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.productFeatureNameTextView;
      TextView productFeatureNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productFeatureNameTextView == null) {
        break missingId;
      }

      return new ProductFeaturesItemBinding((ConstraintLayout) rootView, featureImageCardView,
          featureImageParentConstraintLayout, featureImageView,
          productFeatureItemParentConstraintLayout, productFeatureNameTextView);
    }
    // Only a break reaches this line; id holds the lookup that failed and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
