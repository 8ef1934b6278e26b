/*
 * Binds the technical description item layout: a ConstraintLayout root with one guideline and two
 * text views. inflate creates the layout and passes its root to bind. bind looks up guideline22,
 * item_description_tv and item_title_tv in that order, then either builds the binding or throws a
 * NullPointerException for the first missing id.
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

public final class TechnicalDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final ConstraintLayout parentLayout;

  private TechnicalDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline22, @NonNull TextView itemDescriptionTv,
      @NonNull TextView itemTitleTv, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.guideline22 = guideline22;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemTitleTv = itemTitleTv;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the eventual container as parent, with attachToParent false, gives the root layout
   * params suited to that container and leaves the adding to the caller.
   */
  @NonNull
  public static TechnicalDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.technical_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalDescriptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.item_description_tv;
      TextView itemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The root is cast here, after all three lookups, and serves as both rootView and
      // parentLayout. No lookup follows, so a missing child is always reported before a wrong root
      // type.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new TechnicalDescriptionItemBinding((ConstraintLayout) rootView, guideline22,
          itemDescriptionTv, itemTitleTv, parentLayout);
    }
    // id is the last id tried; for example it is item_title_tv when the first two lookups found
    // their views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
