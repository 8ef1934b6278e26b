/*
 * Binds the product_technical_description_item layout, a ConstraintLayout with two text views and
 * a Guideline, to typed fields. A root comes from inflate or is passed in directly. bind casts it,
 * finds the name text, the value text and the guideline in that order, and builds the binding only
 * if all three exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class ProductTechnicalDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView productTechnicalDescriptionNameTextView;

  @NonNull
  public final TextView productTechnicalDescriptionValueTextView;

  /**
   * A Guideline is a ConstraintLayout helper that other views can be constrained to. It is still
   * required, so bind fails if it is absent.
   */
  @NonNull
  public final Guideline screenCenter;

  private ProductTechnicalDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull TextView productTechnicalDescriptionNameTextView,
      @NonNull TextView productTechnicalDescriptionValueTextView, @NonNull Guideline screenCenter) {
    this.rootView = rootView;
    this.mainConstraintLayout = mainConstraintLayout;
    this.productTechnicalDescriptionNameTextView = productTechnicalDescriptionNameTextView;
    this.productTechnicalDescriptionValueTextView = productTechnicalDescriptionValueTextView;
    this.screenCenter = screenCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTechnicalDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTechnicalDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false and only uses parent for layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_technical_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTechnicalDescriptionItemBinding bind(@NonNull View rootView) {
    // This cast happens before any id check, so a root of the wrong type fails with
    // ClassCastException before a missing child could be reported.
    ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // From here on, id always names the view being searched for, so the message after the block
      // reports exactly the first child that was not found.
      id = R.id.product_technical_description_name_text_view;
      TextView productTechnicalDescriptionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTechnicalDescriptionNameTextView == null) {
        break missingId;
      }

      id = R.id.product_technical_description_value_text_view;
      TextView productTechnicalDescriptionValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTechnicalDescriptionValueTextView == null) {
        break missingId;
      }

      id = R.id.screen_center;
      Guideline screenCenter = ViewBindings.findChildViewById(rootView, id);
      if (screenCenter == null) {
        break missingId;
      }

      return new ProductTechnicalDescriptionItemBinding((ConstraintLayout) rootView,
          mainConstraintLayout, productTechnicalDescriptionNameTextView,
          productTechnicalDescriptionValueTextView, screenCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
