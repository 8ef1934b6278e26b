/*
 * Binds five views of the activity_search_product layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate creates the layout and passes its root to bind. bind finds each view
 * by id in the same order as the fields and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

public final class ActivitySearchProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancleButton;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final Guideline guideline31;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private ActivitySearchProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancleButton, @NonNull ConstraintLayout constraintLayout12,
      @NonNull Guideline guideline31, @NonNull AppCompatEditText searchEt,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.cancleButton = cancleButton;
    this.constraintLayout12 = constraintLayout12;
    this.guideline31 = guideline31;
    this.searchEt = searchEt;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent here only supplies LayoutParams. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id whose lookup failed. For example, if only search_et is
    // missing, cancle_button, constraintLayout12 and guideline31 are found first, and the
    // exception names search_et.
    missingId: {
      id = R.id.cancle_button;
      ImageButton cancleButton = ViewBindings.findChildViewById(rootView, id);
      if (cancleButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.guideline31;
      Guideline guideline31 = ViewBindings.findChildViewById(rootView, id);
      if (guideline31 == null) {
        break missingId;
      }

      id = R.id.search_et;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, but only after all five lookups pass.
      return new ActivitySearchProductBinding((ConstraintLayout) rootView, cancleButton,
          constraintLayout12, guideline31, searchEt, searchRecyclerView);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
