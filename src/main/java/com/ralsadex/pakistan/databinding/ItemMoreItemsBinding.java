/*
 * Binds an item_more_items layout whose root is a CardView that holds an arrow image, a title text
 * and an inner ConstraintLayout. inflate creates the tree and passes it to bind. bind finds the
 * three inner views by id in order, stops at the first missing one with a NullPointerException
 * naming its id, and otherwise builds the binding. Both the root field and parentCardView refer to
 * the same CardView.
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

@SuppressWarnings("ALL")
public final class ItemMoreItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowForwardImageView;

  @NonNull
  public final TextView moreItemTitleTextView;

  @NonNull
  public final ConstraintLayout moreItemsConstraintLayout;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CardView parentCardView;

  private ItemMoreItemsBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowForwardImageView, @NonNull TextView moreItemTitleTextView,
      @NonNull ConstraintLayout moreItemsConstraintLayout, @NonNull CardView parentCardView) {
    this.rootView = rootView;
    this.arrowForwardImageView = arrowForwardImageView;
    this.moreItemTitleTextView = moreItemTitleTextView;
    this.moreItemsConstraintLayout = moreItemsConstraintLayout;
    this.parentCardView = parentCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The root is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_more_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreItemsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view among the three checked.
    missingId: {
      id = R.id.arrowForwardImageView;
      ImageView arrowForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowForwardImageView == null) {
        break missingId;
      }

      id = R.id.moreItemTitleTextView;
      TextView moreItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.moreItemsConstraintLayout;
      ConstraintLayout moreItemsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreItemsConstraintLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because it is the root itself. A layout whose
      // root is not a CardView throws ClassCastException here.
      CardView parentCardView = (CardView) rootView;

      // The root appears twice in this call, once as rootView and once as parentCardView.
      return new ItemMoreItemsBinding((CardView) rootView, arrowForwardImageView,
          moreItemTitleTextView, moreItemsConstraintLayout, parentCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
