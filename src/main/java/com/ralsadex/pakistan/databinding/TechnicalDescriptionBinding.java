/*
 * Holds the views of the technical description layout, whose root is a ConstraintLayout. The
 * inflate methods inflate that layout and pass its root to bind. bind finds each required child by
 * id and throws a NullPointerException naming the first missing one; otherwise it hands the views
 * to the private constructor.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class TechnicalDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * parentLayout and the private rootView refer to the same ConstraintLayout, since bind fills
   * both from the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView tDRecyclerview;

  @NonNull
  public final TextView tDTv;

  private TechnicalDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout parentLayout, @NonNull Guideline rightGuideline,
      @NonNull RecyclerView tDRecyclerview, @NonNull TextView tDTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.leftGuideline = leftGuideline;
    this.parentLayout = parentLayout;
    this.rightGuideline = rightGuideline;
    this.tDRecyclerview = tDRecyclerview;
    this.tDTv = tDTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicalDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind casts; attaching
    // later with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.technical_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // parentLayout is taken from the root itself, because findChildViewById never matches the
      // root. This cast runs before the right_guideline lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when later views are missing.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.t_d_recyclerview;
      RecyclerView tDRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tDRecyclerview == null) {
        break missingId;
      }

      id = R.id.t_d_tv;
      TextView tDTv = ViewBindings.findChildViewById(rootView, id);
      if (tDTv == null) {
        break missingId;
      }

      return new TechnicalDescriptionBinding((ConstraintLayout) rootView, cardView, leftGuideline,
          parentLayout, rightGuideline, tDRecyclerview, tDTv);
    }
    // For example, if card_view and left_guideline were found but right_guideline was not, id
    // still holds right_guideline and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
