/*
 * Turns the activity_authorized_dealer layout into one object with a typed, non-null field for
 * each of its required child views. Control always runs inflate, then bind, then the private
 * constructor: inflate builds the view tree from the layout resource, bind looks up every required
 * child by id, and the constructor stores the results. Callers then reach views through the public
 * fields and pass getRoot to whatever shows the screen. A layout without a ConstraintLayout root,
 * or missing any one of the looked-up ids, makes bind fail instead of producing a partly filled
 * object.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsadex.pakistan.R;

/**
 * Every field is final and set once by the private constructor. Instances come only from bind,
 * directly or through inflate, so no caller can build one with null views.
 */
public final class ActivityAuthorizedDealerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authDealersRecyclerView;

  @NonNull
  public final TextView authorizedDealersHeadingTextView;

  @NonNull
  public final TextView authorizedDealersInformationTextView;

  @NonNull
  public final ConstraintLayout authorizedDealersMainConstraintLayout;

  @NonNull
  public final ConstraintLayout authorizedDealersToolBarConstraintLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatSpinner citySpinner;

  @NonNull
  public final Button clearSearchButton;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline headerLeftGuideline;

  @NonNull
  public final Guideline headerRightGuideline;

  @NonNull
  public final Guideline innerLeftGuideline;

  @NonNull
  public final Guideline innerRightGuideline;

  @NonNull
  public final TextView noSearchResultTextView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Guideline searchLeftGuideline;

  @NonNull
  public final Guideline searchRightGuideline;

  @NonNull
  public final TextInputEditText storeNameEditText;

  @NonNull
  public final TextInputLayout storeNameInputLayout;

  @NonNull
  public final TextView textView3;

  private ActivityAuthorizedDealerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authDealersRecyclerView,
      @NonNull TextView authorizedDealersHeadingTextView,
      @NonNull TextView authorizedDealersInformationTextView,
      @NonNull ConstraintLayout authorizedDealersMainConstraintLayout,
      @NonNull ConstraintLayout authorizedDealersToolBarConstraintLayout, @NonNull ImageView backIv,
      @NonNull AppCompatSpinner citySpinner, @NonNull Button clearSearchButton,
      @NonNull Guideline guideline19, @NonNull Guideline headerLeftGuideline,
      @NonNull Guideline headerRightGuideline, @NonNull Guideline innerLeftGuideline,
      @NonNull Guideline innerRightGuideline, @NonNull TextView noSearchResultTextView,
      @NonNull Button searchButton, @NonNull Guideline searchLeftGuideline,
      @NonNull Guideline searchRightGuideline, @NonNull TextInputEditText storeNameEditText,
      @NonNull TextInputLayout storeNameInputLayout, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.authDealersRecyclerView = authDealersRecyclerView;
    this.authorizedDealersHeadingTextView = authorizedDealersHeadingTextView;
    this.authorizedDealersInformationTextView = authorizedDealersInformationTextView;
    this.authorizedDealersMainConstraintLayout = authorizedDealersMainConstraintLayout;
    this.authorizedDealersToolBarConstraintLayout = authorizedDealersToolBarConstraintLayout;
    this.backIv = backIv;
    this.citySpinner = citySpinner;
    this.clearSearchButton = clearSearchButton;
    this.guideline19 = guideline19;
    this.headerLeftGuideline = headerLeftGuideline;
    this.headerRightGuideline = headerRightGuideline;
    this.innerLeftGuideline = innerLeftGuideline;
    this.innerRightGuideline = innerRightGuideline;
    this.noSearchResultTextView = noSearchResultTextView;
    this.searchButton = searchButton;
    this.searchLeftGuideline = searchLeftGuideline;
    this.searchRightGuideline = searchRightGuideline;
    this.storeNameEditText = storeNameEditText;
    this.storeNameInputLayout = storeNameInputLayout;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, not a copy, so adding it to a window or parent shows the
    // views these fields point at.
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizedDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout params from
    // one. The caller must attach it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizedDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. When a parent is given it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_authorized_dealer, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent therefore needs a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and any failure on a missing view happen in bind, so inflate adds no checks of
    // its own.
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizedDealerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A labeled block acts as a single exit for failures. Each null check breaks out with id still
    // holding the id that failed, so the code after the block can name it. Only a run that passes
    // every check reaches the return inside.
    missingId: {
      id = R.id.authDealersRecyclerView;
      // The lookup searches the views below rootView for the id. Its result is assigned straight
      // to the declared type, so a view of another class under that id would fail with a cast
      // error here.
      RecyclerView authDealersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (authDealersRecyclerView == null) {
        break missingId;
      }

      id = R.id.authorizedDealersHeadingTextView;
      TextView authorizedDealersHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersHeadingTextView == null) {
        break missingId;
      }

      id = R.id.authorizedDealersInformationTextView;
      TextView authorizedDealersInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersInformationTextView == null) {
        break missingId;
      }

      id = R.id.authorizedDealersMainConstraintLayout;
      ConstraintLayout authorizedDealersMainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersMainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.authorizedDealersToolBarConstraintLayout;
      ConstraintLayout authorizedDealersToolBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedDealersToolBarConstraintLayout == null) {
        break missingId;
      }

      // The resource id is back_iv while the field is backIv. Renaming one in the layout does not
      // rename the other, so both need changing together.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.citySpinner;
      AppCompatSpinner citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      Button clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      // Guidelines are checked like every other view. Removing any guideline from the layout makes
      // bind throw even though the screen could still draw.
      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.header_left_guideline;
      Guideline headerLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftGuideline == null) {
        break missingId;
      }

      id = R.id.header_right_guideline;
      Guideline headerRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerRightGuideline == null) {
        break missingId;
      }

      id = R.id.inner_left_guideline;
      Guideline innerLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerLeftGuideline == null) {
        break missingId;
      }

      id = R.id.inner_right_guideline;
      Guideline innerRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerRightGuideline == null) {
        break missingId;
      }

      id = R.id.noSearchResultTextView;
      TextView noSearchResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTextView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_left_guideline;
      Guideline searchLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchLeftGuideline == null) {
        break missingId;
      }

      id = R.id.search_right_guideline;
      Guideline searchRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchRightGuideline == null) {
        break missingId;
      }

      id = R.id.storeNameEditText;
      TextInputEditText storeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEditText == null) {
        break missingId;
      }

      id = R.id.storeNameInputLayout;
      TextInputLayout storeNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeNameInputLayout == null) {
        break missingId;
      }

      // The last check. Adding a new required view means adding one more id, lookup and null check
      // in this block, plus a constructor parameter, a field and an argument below.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityAuthorizedDealerBinding((ConstraintLayout) rootView,
          authDealersRecyclerView, authorizedDealersHeadingTextView,
          authorizedDealersInformationTextView, authorizedDealersMainConstraintLayout,
          authorizedDealersToolBarConstraintLayout, backIv, citySpinner, clearSearchButton,
          guideline19, headerLeftGuideline, headerRightGuideline, innerLeftGuideline,
          innerRightGuideline, noSearchResultTextView, searchButton, searchLeftGuideline,
          searchRightGuideline, storeNameEditText, storeNameInputLayout, textView3);
    }
    // Reached only through a break. getResourceName gives the full package:type/name form, so a
    // missing back_iv is reported as com.ralsadex.pakistan:id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops at the first missing view. The error shows up when bind runs rather than
    // later, when some code touches a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
