/*
 * Holds typed references to the views of the fragment_more layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and hand the root to bind, which
 * looks up every child view by id in a fixed sequence and stops at the first one it cannot find.
 * Only when all lookups succeed does bind call the private constructor, so every public field of a
 * returned instance is non-null. A missing view becomes a NullPointerException naming that view's
 * resource id, and the instance never changes after construction.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView accountTitleCardView;

  @NonNull
  public final ConstraintLayout accountTitleConstraintLayout;

  @NonNull
  public final TextView accountTitleTextView;

  @NonNull
  public final ImageView arrowForwardAccountImageView;

  @NonNull
  public final ImageView arrowForwardAuthDealersImageView;

  @NonNull
  public final ImageView arrowForwardComplaintImageView;

  @NonNull
  public final ImageView arrowForwardFlagshipImageView;

  @NonNull
  public final ImageView arrowForwardRedeemCodeImageView;

  @NonNull
  public final CardView authorizedDealersTitleCardView;

  @NonNull
  public final ConstraintLayout authorizedDealersTitleConstraintLayout;

  @NonNull
  public final TextView authorizedDealersTitleTextView;

  /**
   * Looked up by the id complaint_tv; snake_case ids become camelCase field names, as also with
   * complaints_card_view and more_title_tv.
   */
  @NonNull
  public final TextView complaintTv;

  @NonNull
  public final CardView complaintsCardView;

  @NonNull
  public final ConstraintLayout complaintsConstraintLayout;

  /**
   * A FrameLayout found below the root by the id container, not the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView flagshipStoresTitleCardView;

  @NonNull
  public final ConstraintLayout flagshipStoresTitleConstraintLayout;

  @NonNull
  public final TextView flagshipStoresTitleTextView;

  /**
   * Only the reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView moreItemsRecyclerView;

  @NonNull
  public final TextView moreTitleTv;

  @NonNull
  public final ConstraintLayout moreToolBarConstraintLayout;

  @NonNull
  public final CardView redeemCodeTitleCardView;

  @NonNull
  public final ConstraintLayout redeemCodeTitleConstraintLayout;

  @NonNull
  public final TextView redeemCodeTitleTextView;

  /**
   * Private, so only bind in this class calls it, passing views already checked for null; the
   * constructor itself stores them without checks.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountTitleCardView,
      @NonNull ConstraintLayout accountTitleConstraintLayout,
      @NonNull TextView accountTitleTextView, @NonNull ImageView arrowForwardAccountImageView,
      @NonNull ImageView arrowForwardAuthDealersImageView,
      @NonNull ImageView arrowForwardComplaintImageView,
      @NonNull ImageView arrowForwardFlagshipImageView,
      @NonNull ImageView arrowForwardRedeemCodeImageView,
      @NonNull CardView authorizedDealersTitleCardView,
      @NonNull ConstraintLayout authorizedDealersTitleConstraintLayout,
      @NonNull TextView authorizedDealersTitleTextView, @NonNull TextView complaintTv,
      @NonNull CardView complaintsCardView,
      @NonNull ConstraintLayout complaintsConstraintLayout, @NonNull FrameLayout container,
      @NonNull CardView flagshipStoresTitleCardView,
      @NonNull ConstraintLayout flagshipStoresTitleConstraintLayout,
      @NonNull TextView flagshipStoresTitleTextView, @NonNull RecyclerView moreItemsRecyclerView,
      @NonNull TextView moreTitleTv, @NonNull ConstraintLayout moreToolBarConstraintLayout,
      @NonNull CardView redeemCodeTitleCardView,
      @NonNull ConstraintLayout redeemCodeTitleConstraintLayout,
      @NonNull TextView redeemCodeTitleTextView) {
    this.rootView = rootView;
    this.accountTitleCardView = accountTitleCardView;
    this.accountTitleConstraintLayout = accountTitleConstraintLayout;
    this.accountTitleTextView = accountTitleTextView;
    this.arrowForwardAccountImageView = arrowForwardAccountImageView;
    this.arrowForwardAuthDealersImageView = arrowForwardAuthDealersImageView;
    this.arrowForwardComplaintImageView = arrowForwardComplaintImageView;
    this.arrowForwardFlagshipImageView = arrowForwardFlagshipImageView;
    this.arrowForwardRedeemCodeImageView = arrowForwardRedeemCodeImageView;
    this.authorizedDealersTitleCardView = authorizedDealersTitleCardView;
    this.authorizedDealersTitleConstraintLayout = authorizedDealersTitleConstraintLayout;
    this.authorizedDealersTitleTextView = authorizedDealersTitleTextView;
    this.complaintTv = complaintTv;
    this.complaintsCardView = complaintsCardView;
    this.complaintsConstraintLayout = complaintsConstraintLayout;
    this.container = container;
    this.flagshipStoresTitleCardView = flagshipStoresTitleCardView;
    this.flagshipStoresTitleConstraintLayout = flagshipStoresTitleConstraintLayout;
    this.flagshipStoresTitleTextView = flagshipStoresTitleTextView;
    this.moreItemsRecyclerView = moreItemsRecyclerView;
    this.moreTitleTv = moreTitleTv;
    this.moreToolBarConstraintLayout = moreToolBarConstraintLayout;
    this.redeemCodeTitleCardView = redeemCodeTitleCardView;
    this.redeemCodeTitleConstraintLayout = redeemCodeTitleConstraintLayout;
    this.redeemCodeTitleTextView = redeemCodeTitleTextView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, when given, only supplies layout params;
    // attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child throws while parent already holds the
    // inflated view.
    return bind(root);
  }

  /**
   * Runs the lookups in the order below, so when several views are absent the exception names the
   * first one in that sequence, for example accountTitleCardView ahead of all others.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that was not found.
    int id;
    // A labelled block: each failed lookup breaks out of it, while full success returns from
    // inside and never reaches the code after the block.
    missingId: {
      id = R.id.accountTitleCardView;
      // findChildViewById searches the descendants of rootView and gives null when none has the
      // id, which is the case the check below turns into a break.
      CardView accountTitleCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleCardView == null) {
        break missingId;
      }

      id = R.id.accountTitleConstraintLayout;
      ConstraintLayout accountTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.accountTitleTextView;
      TextView accountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTextView == null) {
        break missingId;
      }

      id = R.id.arrowForwardAccountImageView;
      ImageView arrowForwardAccountImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowForwardAccountImageView == null) {
        break missingId;
      }

      id = R.id.arrowForwardAuthDealersImageView;
      ImageView arrowForwardAuthDealersImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowForwardAuthDealersImageView == null) {
        break missingId;
      }

      id = R.id.arrowForwardComplaintImageView;
      ImageView arrowForwardComplaintImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowForwardComplaintImageView == null) {
        break missingId;
      }

      id = R.id.arrowForwardFlagshipImageView;
      ImageView arrowForwardFlagshipImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowForwardFlagshipImageView == null) {
        break missingId;
      }

      id = R.id.arrowForwardRedeemCodeImageView;
      ImageView arrowForwardRedeemCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowForwardRedeemCodeImageView == null) {
        break missingId;
      }

      id = R.id.authorizedDealersTitleCardView;
      CardView authorizedDealersTitleCardView = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersTitleCardView == null) {
        break missingId;
      }

      id = R.id.authorizedDealersTitleConstraintLayout;
      ConstraintLayout authorizedDealersTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.authorizedDealersTitleTextView;
      TextView authorizedDealersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersTitleTextView == null) {
        break missingId;
      }

      id = R.id.complaint_tv;
      TextView complaintTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTv == null) {
        break missingId;
      }

      id = R.id.complaints_card_view;
      CardView complaintsCardView = ViewBindings.findChildViewById(rootView, id);
      if (complaintsCardView == null) {
        break missingId;
      }

      id = R.id.complaints_constraint_layout;
      ConstraintLayout complaintsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintsConstraintLayout == null) {
        break missingId;
      }

      // Searched below the root like the others; if the layout lacked this id, bind would stop
      // here and report container, leaving the remaining lookups unrun.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flagshipStoresTitleCardView;
      CardView flagshipStoresTitleCardView = ViewBindings.findChildViewById(rootView, id);
      if (flagshipStoresTitleCardView == null) {
        break missingId;
      }

      id = R.id.flagshipStoresTitleConstraintLayout;
      ConstraintLayout flagshipStoresTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagshipStoresTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.flagshipStoresTitleTextView;
      TextView flagshipStoresTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (flagshipStoresTitleTextView == null) {
        break missingId;
      }

      // Trace of a partial failure: if every lookup up to here passed and this one returns null,
      // id still holds R.id.moreItemsRecyclerView and the remaining five lookups are skipped.
      id = R.id.moreItemsRecyclerView;
      RecyclerView moreItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.more_title_tv;
      TextView moreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTitleTv == null) {
        break missingId;
      }

      id = R.id.moreToolBarConstraintLayout;
      ConstraintLayout moreToolBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreToolBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.redeemCodeTitleCardView;
      CardView redeemCodeTitleCardView = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeTitleCardView == null) {
        break missingId;
      }

      id = R.id.redeemCodeTitleConstraintLayout;
      ConstraintLayout redeemCodeTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeTitleConstraintLayout == null) {
        break missingId;
      }

      // Last lookup; passing it means each local view is non-null, so construction can proceed.
      id = R.id.redeemCodeTitleTextView;
      TextView redeemCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentMoreBinding((ConstraintLayout) rootView, accountTitleCardView,
          accountTitleConstraintLayout, accountTitleTextView, arrowForwardAccountImageView,
          arrowForwardAuthDealersImageView, arrowForwardComplaintImageView,
          arrowForwardFlagshipImageView, arrowForwardRedeemCodeImageView,
          authorizedDealersTitleCardView, authorizedDealersTitleConstraintLayout,
          authorizedDealersTitleTextView, complaintTv, complaintsCardView,
          complaintsConstraintLayout, container, flagshipStoresTitleCardView,
          flagshipStoresTitleConstraintLayout, flagshipStoresTitleTextView, moreItemsRecyclerView,
          moreTitleTv, moreToolBarConstraintLayout, redeemCodeTitleCardView,
          redeemCodeTitleConstraintLayout, redeemCodeTitleTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers of inflate
    // and bind see the same exception type for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
