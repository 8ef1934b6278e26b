/*
 * Binds a fragment_review layout whose root is a ConstraintLayout, exposing four text views, one
 * of which is an EditText. inflate builds the tree and delegates to bind, which finds each view by
 * id in order and throws a NullPointerException naming the first id it cannot find. Any instance
 * that exists therefore has all four fields set.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

@SuppressWarnings("ALL")
public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reviewDescTv;

  @NonNull
  public final EditText reviewEditText;

  @NonNull
  public final TextView reviewTitleTv;

  @NonNull
  public final TextView textView17;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reviewDescTv,
      @NonNull EditText reviewEditText, @NonNull TextView reviewTitleTv,
      @NonNull TextView textView17) {
    this.rootView = rootView;
    this.reviewDescTv = reviewDescTv;
    this.reviewEditText = reviewEditText;
    this.reviewTitleTv = reviewTitleTv;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams. It is attached afterwards, and only
    // if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each break leaves id holding the id that failed. For example, a missing review_title_tv
    // skips the textView17 lookup and reports review_title_tv.
    missingId: {
      id = R.id.review_desc_tv;
      TextView reviewDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewDescTv == null) {
        break missingId;
      }

      id = R.id.review_editText;
      // Declared as EditText, so a plain TextView under this id throws ClassCastException rather
      // than counting as missing.
      EditText reviewEditText = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditText == null) {
        break missingId;
      }

      id = R.id.review_title_tv;
      TextView reviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleTv == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout with another root type fails with
      // ClassCastException.
      return new FragmentReviewBinding((ConstraintLayout) rootView, reviewDescTv, reviewEditText,
          reviewTitleTv, textView17);
    }
    // Converts the saved numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
