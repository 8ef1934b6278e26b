/*
 * Binds the views of the fragment_account layout to typed, final fields, so callers reach each
 * view without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by resource id in a fixed order and
 * passes them all to the private constructor. The first lookup that comes back null stops the bind
 * with a NullPointerException naming that id. The root must itself be a NestedScrollView, which
 * getRoot returns. The fields are set once, so a binding always points at the tree it was built
 * from, and a fresh inflation needs a fresh binding.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

/**
 * The constructor is private, so instances come only from bind, and both inflate overloads end in
 * bind.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. The same object is also exposed as
   * accountMainNestedScrollViewLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout accountGuideLinesConstraintLayout;

  @NonNull
  public final ConstraintLayout accountLayout;

  /**
   * This view is not found by id: bind casts the root view itself to this type, so this field and
   * getRoot() hold one object.
   */
  @NonNull
  public final NestedScrollView accountMainNestedScrollViewLayout;

  @NonNull
  public final ConstraintLayout accountToolBarConstraintLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText changeNewPasswordEt;

  @NonNull
  public final EditText changeOldPasswordEt;

  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final EditText deleteAccountEmailEt;

  @NonNull
  public final ConstraintLayout deleteAccountLayout;

  @NonNull
  public final EditText deleteAccountPasswordEt;

  @NonNull
  public final RadioButton deleteAccountRadioBtn;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText fNameEt;

  /**
   * Typed as a RadioButton although it is looked up under f_password_layout. The compiler casts
   * the lookup result to this type, so if the element with that id is of another class, bind
   * throws ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final RadioButton fPasswordLayout;

  @NonNull
  public final ConstraintLayout forgetPasswordLayout;

  /**
   * Guidelines only place other views, but bind still requires each one. A layout variant without
   * guideline19 fails to bind, just as one without a button would.
   */
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline headerLeftGuideline;

  @NonNull
  public final Guideline headerRightGuideline;

  @NonNull
  public final EditText lNameEt;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final ConstraintLayout mainFormConstraintLayout;

  @NonNull
  public final Guideline mainLeftGuideline;

  @NonNull
  public final Guideline mainRightGuideline;

  @NonNull
  public final TextView mustLoginTextView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Button updateBtn;

  /**
   * Takes one argument per field, in the same order bind passes them. Several parameters share a
   * type (nine EditTexts, for instance), so swapping two of them in the call still compiles but
   * wires the wrong view to a field.
   */
  private FragmentAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout accountGuideLinesConstraintLayout,
      @NonNull ConstraintLayout accountLayout,
      @NonNull NestedScrollView accountMainNestedScrollViewLayout,
      @NonNull ConstraintLayout accountToolBarConstraintLayout, @NonNull ImageView backIv,
      @NonNull EditText changeNewPasswordEt, @NonNull EditText changeOldPasswordEt,
      @NonNull Button changePasswordBtn, @NonNull Button deleteAccountBtn,
      @NonNull EditText deleteAccountEmailEt, @NonNull ConstraintLayout deleteAccountLayout,
      @NonNull EditText deleteAccountPasswordEt, @NonNull RadioButton deleteAccountRadioBtn,
      @NonNull EditText emailEt, @NonNull EditText fNameEt,
      @NonNull RadioButton fPasswordLayout, @NonNull ConstraintLayout forgetPasswordLayout,
      @NonNull Guideline guideline19, @NonNull Guideline headerLeftGuideline,
      @NonNull Guideline headerRightGuideline, @NonNull EditText lNameEt,
      @NonNull Guideline leftGuideline, @NonNull TextView logoutTextView,
      @NonNull ConstraintLayout mainFormConstraintLayout, @NonNull Guideline mainLeftGuideline,
      @NonNull Guideline mainRightGuideline, @NonNull TextView mustLoginTextView,
      @NonNull Guideline rightGuideline, @NonNull Button signInBtn, @NonNull TextView textView3,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.accountGuideLinesConstraintLayout = accountGuideLinesConstraintLayout;
    this.accountLayout = accountLayout;
    this.accountMainNestedScrollViewLayout = accountMainNestedScrollViewLayout;
    this.accountToolBarConstraintLayout = accountToolBarConstraintLayout;
    this.backIv = backIv;
    this.changeNewPasswordEt = changeNewPasswordEt;
    this.changeOldPasswordEt = changeOldPasswordEt;
    this.changePasswordBtn = changePasswordBtn;
    this.deleteAccountBtn = deleteAccountBtn;
    this.deleteAccountEmailEt = deleteAccountEmailEt;
    this.deleteAccountLayout = deleteAccountLayout;
    this.deleteAccountPasswordEt = deleteAccountPasswordEt;
    this.deleteAccountRadioBtn = deleteAccountRadioBtn;
    this.emailEt = emailEt;
    this.fNameEt = fNameEt;
    this.fPasswordLayout = fPasswordLayout;
    this.forgetPasswordLayout = forgetPasswordLayout;
    this.guideline19 = guideline19;
    this.headerLeftGuideline = headerLeftGuideline;
    this.headerRightGuideline = headerRightGuideline;
    this.lNameEt = lNameEt;
    this.leftGuideline = leftGuideline;
    this.logoutTextView = logoutTextView;
    this.mainFormConstraintLayout = mainFormConstraintLayout;
    this.mainLeftGuideline = mainLeftGuideline;
    this.mainRightGuideline = mainRightGuideline;
    this.mustLoginTextView = mustLoginTextView;
    this.rightGuideline = rightGuideline;
    this.signInBtn = signInBtn;
    this.textView3 = textView3;
    this.updateBtn = updateBtn;
  }

  /**
   * Returns the tree's top view, the one to hand to the framework as the screen's content. Every
   * public view field lives at or under it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build the root's layout params from, so
   * the root's layout_ attributes are dropped. Use the three-argument form when a container is at
   * hand.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used to derive the root's layout params, because the inflater is told not to
   * attach. Attaching is done here with addView, so passing attachToParent as true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated layout goes through the same required-view checks as a view tree supplied
    // directly by the caller.
    return bind(root);
  }

  /**
   * Works on any already-built tree whose root is this layout's root. Lookups run in the order
   * below, so when several views are missing, only the first of them in that order is reported.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block serves as an early exit. A failed lookup breaks out with id still set,
    // which skips the constructor. A full pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.accountGuideLinesConstraintLayout;
      // findChildViewById returns null instead of throwing when nothing under rootView has the id,
      // and each null check relies on that.
      ConstraintLayout accountGuideLinesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountGuideLinesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.account_layout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException before the remaining lookups
      // if the tree's root is not a NestedScrollView. id still holds account_layout's id here,
      // which does no harm because that lookup has already succeeded.
      NestedScrollView accountMainNestedScrollViewLayout = (NestedScrollView) rootView;

      id = R.id.accountToolBarConstraintLayout;
      ConstraintLayout accountToolBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountToolBarConstraintLayout == null) {
        break missingId;
      }

      // Trace: if back_iv is absent, the four earlier steps succeed, id becomes R.id.back_iv, this
      // lookup returns null, and the break jumps straight past the return to the throw.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.change_new_password_et;
      EditText changeNewPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (changeNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.change_old_password_et;
      EditText changeOldPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (changeOldPasswordEt == null) {
        break missingId;
      }

      id = R.id.changePasswordBtn;
      Button changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      Button deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.delete_account_email_et;
      EditText deleteAccountEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountEmailEt == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      ConstraintLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_password_et;
      EditText deleteAccountPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountPasswordEt == null) {
        break missingId;
      }

      id = R.id.delete_account_radioBtn;
      RadioButton deleteAccountRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountRadioBtn == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.f_name_et;
      EditText fNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fNameEt == null) {
        break missingId;
      }

      id = R.id.f_password_layout;
      RadioButton fPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (fPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forget_password_layout;
      ConstraintLayout forgetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordLayout == null) {
        break missingId;
      }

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

      id = R.id.l_name_et;
      EditText lNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lNameEt == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.logoutTextView;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.mainFormConstraintLayout;
      ConstraintLayout mainFormConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFormConstraintLayout == null) {
        break missingId;
      }

      id = R.id.main_left_guideline;
      Guideline mainLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainLeftGuideline == null) {
        break missingId;
      }

      id = R.id.main_right_guideline;
      Guideline mainRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainRightGuideline == null) {
        break missingId;
      }

      id = R.id.mustLoginTextView;
      TextView mustLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (mustLoginTextView == null) {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Reached only when all 30 id lookups and the root cast have succeeded, so no null reaches
      // the constructor. rootView is cast a second time here instead of reusing
      // accountMainNestedScrollViewLayout, and both give the same object.
      return new FragmentAccountBinding((NestedScrollView) rootView,
          accountGuideLinesConstraintLayout, accountLayout, accountMainNestedScrollViewLayout,
          accountToolBarConstraintLayout, backIv, changeNewPasswordEt, changeOldPasswordEt,
          changePasswordBtn, deleteAccountBtn, deleteAccountEmailEt, deleteAccountLayout,
          deleteAccountPasswordEt, deleteAccountRadioBtn, emailEt, fNameEt, fPasswordLayout,
          forgetPasswordLayout, guideline19, headerLeftGuideline, headerRightGuideline, lNameEt,
          leftGuideline, logoutTextView, mainFormConstraintLayout, mainLeftGuideline,
          mainRightGuideline, mustLoginTextView, rightGuideline, signInBtn, textView3, updateBtn);
    }
    // id still holds the lookup that failed, so the message names that view. For example, a
    // missing backIv gives "Missing required view with ID: com.ralsadex.pakistan:id/backIv".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer id into its package:type/entry name. The same
    // NullPointerException type is thrown whichever required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
