/*
 * Connects the views of the activity_sign_in layout, whose root is a ScrollView, to twenty-four
 * typed final fields. inflate inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up every field's view by id in alphabetical field order and only then
 * constructs the binding. The first lookup that returns null ends in a NullPointerException naming
 * that id, so callers never receive a partly filled object.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls after
 * all lookups succeed, so none of these fields is null on a live instance.
 */
public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Unlike the other views, this one is not looked up: bind casts the view it is given to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  /**
   * A plain EditText. Nothing here configures it, so its input type comes from the layout alone.
   */
  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final AppCompatTextView privacyNotice;

  @NonNull
  public final CheckBox rememberMeBox;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final TextView signInDescription;

  /**
   * Declared as a TextView, so a Button under sign_up_btn also passes bind, because Button extends
   * TextView.
   */
  @NonNull
  public final TextView signUpBtn;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  /**
   * An ImageView, so TextView methods such as setText are not available on it.
   */
  @NonNull
  public final ImageView titleTv;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Stores the twenty-five references exactly as bind passes them and performs no checks of its
   * own.
   */
  private ActivitySignInBinding(@NonNull ScrollView rootView, @NonNull Guideline bottomGuideline,
      @NonNull ConstraintLayout constraintLayout11, @NonNull FrameLayout container,
      @NonNull EditText emailEt, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView forgotPasswordTextView, @NonNull Guideline guideline24,
      @NonNull Guideline guideline7, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull EditText passwordEt, @NonNull AppCompatTextView privacyNotice,
      @NonNull CheckBox rememberMeBox, @NonNull Guideline rightGuideline, @NonNull Button signInBtn,
      @NonNull TextView signInDescription, @NonNull TextView signUpBtn,
      @NonNull AppCompatTextView termsAndConditions, @NonNull ImageView titleTv,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.constraintLayout11 = constraintLayout11;
    this.container = container;
    this.emailEt = emailEt;
    this.emptyLayout = emptyLayout;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.guideline24 = guideline24;
    this.guideline7 = guideline7;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.leftGuideline = leftGuideline;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.mainConstraintLayout = mainConstraintLayout;
    this.passwordEt = passwordEt;
    this.privacyNotice = privacyNotice;
    this.rememberMeBox = rememberMeBox;
    this.rightGuideline = rightGuideline;
    this.signInBtn = signInBtn;
    this.signInDescription = signInDescription;
    this.signUpBtn = signUpBtn;
    this.termsAndConditions = termsAndConditions;
    this.titleTv = titleTv;
    this.topGuideline = topGuideline;
  }

  /**
   * Overrides with the ScrollView return type, so callers get the scroll container without a cast.
   * The ConstraintLayouts inside it are reachable only through their own fields.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no parent LayoutParams from the root's
   * layout_* attributes, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root the parent's LayoutParams.
    // Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView. Because
    // bind runs afterwards, a failed bind leaves the root already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    // Labelled block whose only normal exit is the return. For example, if only email_et is
    // missing, bottom_guideline, constraintLayout11 and container are found, id becomes
    // R.id.email_et, its lookup returns null, and the break carries that id to the exception.
    missingId: {
      id = R.id.bottom_guideline;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. A view found with the id but of another class fails here with ClassCastException
      // rather than reaching the missing-id path.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = ViewBindings.findChildViewById(rootView, id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.privacy_notice;
      AppCompatTextView privacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (privacyNotice == null) {
        break missingId;
      }

      id = R.id.remember_me_box;
      CheckBox rememberMeBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeBox == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_description;
      TextView signInDescription = ViewBindings.findChildViewById(rootView, id);
      if (signInDescription == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      TextView signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ImageView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twenty-four lookups succeed, so a root of
      // another type fails here with ClassCastException, not with the missing-id message.
      return new ActivitySignInBinding((ScrollView) rootView, bottomGuideline, constraintLayout11,
          container, emailEt, emptyLayout, forgotPasswordTextView, guideline24, guideline7,
          imageView, imageView2, leftGuideline, linearLayout3, linearLayout4, mainConstraintLayout,
          passwordEt, privacyNotice, rememberMeBox, rightGuideline, signInBtn, signInDescription,
          signUpBtn, termsAndConditions, titleTv, topGuideline);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing sign_in_btn gives a message ending in ":id/sign_in_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it propagates out of both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
