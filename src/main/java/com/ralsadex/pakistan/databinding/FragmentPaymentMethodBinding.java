/*
 * Holds typed references to the views of one inflated fragment_payment_method layout, so callers
 * can reach them without calling findViewById themselves. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required view by id in a fixed order, takes
 * the root itself by cast, and hands everything to the private constructor. If any lookup fails,
 * bind throws a NullPointerException that names the missing resource, so every instance that
 * exists has all of its fields set. An instance keeps no state beyond these final references.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

/**
 * The class is final and its constructor is private, so instances come only from bind or from the
 * inflate overloads that call it.
 */
@SuppressWarnings("ALL")
public final class FragmentPaymentMethodBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns. It is the same object as
   * paymentMethodMainConstraintLayout, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.back_btn in bind. Like every public view field here it is final and never
   * null, because bind throws before construction if a lookup fails.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RadioButton baflCardRadioButton;

  @NonNull
  public final RadioGroup bankAndCashRadioGroup;

  @NonNull
  public final TextView bankDepositInformation;

  @NonNull
  public final RadioButton bankRadioButton;

  @NonNull
  public final RadioButton cashRadioButton;

  @NonNull
  public final TextView checkoutMethodTv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button continueBtn;

  /**
   * A ConstraintLayout helper that draws nothing. bind still requires it like any other id, so
   * removing this id from the layout would make bind throw.
   */
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final ConstraintLayout itemsCostInnerConstraintLayout;

  @NonNull
  public final TextView itemsCostLabelTextView;

  @NonNull
  public final ConstraintLayout itemsCostMainConstraintLayout;

  @NonNull
  public final TextView itemsCostValueTextView;

  /**
   * This field is not found by id. bind fills it with the root view itself, so it and rootView
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout paymentMethodMainConstraintLayout;

  @NonNull
  public final ConstraintLayout paymentMethodRadioConstraintLayout;

  @NonNull
  public final ConstraintLayout paymentMethodToolBarConstraintLayout;

  @NonNull
  public final ConstraintLayout shippingInnerConstraintLayout;

  @NonNull
  public final TextView shippingLabelTextView;

  @NonNull
  public final ConstraintLayout shippingMainConstraintLayout;

  @NonNull
  public final TextView shippingValueTextView;

  /**
   * The name is used as it stands. bind resolves it from R.id.textView3 in the same way as the
   * other fields.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout totalInnerConstraintLayout;

  @NonNull
  public final TextView totalLabelTextView;

  @NonNull
  public final ConstraintLayout totalMainConstraintLayout;

  @NonNull
  public final TextView totalValueTextView;

  /**
   * Only bind calls this constructor. It stores the references without checking them, because bind
   * has already rejected any null lookup.
   */
  private FragmentPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull RadioButton baflCardRadioButton,
      @NonNull RadioGroup bankAndCashRadioGroup, @NonNull TextView bankDepositInformation,
      @NonNull RadioButton bankRadioButton, @NonNull RadioButton cashRadioButton,
      @NonNull TextView checkoutMethodTv, @NonNull FrameLayout container,
      @NonNull Button continueBtn, @NonNull Guideline guideline19,
      @NonNull ConstraintLayout itemsCostInnerConstraintLayout,
      @NonNull TextView itemsCostLabelTextView,
      @NonNull ConstraintLayout itemsCostMainConstraintLayout,
      @NonNull TextView itemsCostValueTextView,
      @NonNull ConstraintLayout paymentMethodMainConstraintLayout,
      @NonNull ConstraintLayout paymentMethodRadioConstraintLayout,
      @NonNull ConstraintLayout paymentMethodToolBarConstraintLayout,
      @NonNull ConstraintLayout shippingInnerConstraintLayout,
      @NonNull TextView shippingLabelTextView,
      @NonNull ConstraintLayout shippingMainConstraintLayout,
      @NonNull TextView shippingValueTextView, @NonNull TextView textView3,
      @NonNull ConstraintLayout totalInnerConstraintLayout,
      @NonNull TextView totalLabelTextView, @NonNull ConstraintLayout totalMainConstraintLayout,
      @NonNull TextView totalValueTextView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.baflCardRadioButton = baflCardRadioButton;
    this.bankAndCashRadioGroup = bankAndCashRadioGroup;
    this.bankDepositInformation = bankDepositInformation;
    this.bankRadioButton = bankRadioButton;
    this.cashRadioButton = cashRadioButton;
    this.checkoutMethodTv = checkoutMethodTv;
    this.container = container;
    this.continueBtn = continueBtn;
    this.guideline19 = guideline19;
    this.itemsCostInnerConstraintLayout = itemsCostInnerConstraintLayout;
    this.itemsCostLabelTextView = itemsCostLabelTextView;
    this.itemsCostMainConstraintLayout = itemsCostMainConstraintLayout;
    this.itemsCostValueTextView = itemsCostValueTextView;
    this.paymentMethodMainConstraintLayout = paymentMethodMainConstraintLayout;
    this.paymentMethodRadioConstraintLayout = paymentMethodRadioConstraintLayout;
    this.paymentMethodToolBarConstraintLayout = paymentMethodToolBarConstraintLayout;
    this.shippingInnerConstraintLayout = shippingInnerConstraintLayout;
    this.shippingLabelTextView = shippingLabelTextView;
    this.shippingMainConstraintLayout = shippingMainConstraintLayout;
    this.shippingValueTextView = shippingValueTextView;
    this.textView3 = textView3;
    this.totalInnerConstraintLayout = totalInnerConstraintLayout;
    this.totalLabelTextView = totalLabelTextView;
    this.totalMainConstraintLayout = totalMainConstraintLayout;
    this.totalValueTextView = totalValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call. This is the view that a caller places into its window
    // or parent.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the root is added to
    // some container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build LayoutParams from the root's
    // layout_ attributes without adding the root yet. The root is added by hand below only when
    // the caller asks.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    // attachToParent set to true needs a non-null parent. The one-argument overload always passes
    // false, so a null parent is fine on that path.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so a layout that lacks a required id fails
    // here, at inflation time.
    return bind(root);
  }

  /**
   * Tries each required id in the order of the lookups below and returns only after all of them
   * succeed. Before each lookup the id variable is set to the id being tried, so after a break it
   * names the first view that was not found. For example, if back_btn is found but
   * baflCardRadioButton is not, id still holds R.id.baflCardRadioButton when control leaves the
   * block, and the later ids are never tried.
   */
  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // A labeled block. Each break skips the return at its end and falls through to the throw
    // below. The only normal way out is that return.
    missingId: {
      id = R.id.back_btn;
      // The local's declared type fixes the cast. If a view of another class carries this id, the
      // assignment throws ClassCastException instead of yielding null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.baflCardRadioButton;
      RadioButton baflCardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (baflCardRadioButton == null) {
        break missingId;
      }

      id = R.id.bankAndCashRadioGroup;
      RadioGroup bankAndCashRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankAndCashRadioGroup == null) {
        break missingId;
      }

      id = R.id.bankDepositInformation;
      TextView bankDepositInformation = ViewBindings.findChildViewById(rootView, id);
      if (bankDepositInformation == null) {
        break missingId;
      }

      id = R.id.bankRadioButton;
      RadioButton bankRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bankRadioButton == null) {
        break missingId;
      }

      id = R.id.cashRadioButton;
      RadioButton cashRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cashRadioButton == null) {
        break missingId;
      }

      id = R.id.checkout_method_tv;
      TextView checkoutMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMethodTv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The guideline is looked up and checked like the visible views, so the layout must keep
      // this id even though the guideline draws nothing.
      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.itemsCostInnerConstraintLayout;
      ConstraintLayout itemsCostInnerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsCostInnerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.itemsCostLabelTextView;
      TextView itemsCostLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsCostLabelTextView == null) {
        break missingId;
      }

      id = R.id.itemsCostMainConstraintLayout;
      ConstraintLayout itemsCostMainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsCostMainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.itemsCostValueTextView;
      TextView itemsCostValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsCostValueTextView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because this reference is the root itself. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout paymentMethodMainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.paymentMethodRadioConstraintLayout;
      ConstraintLayout paymentMethodRadioConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRadioConstraintLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodToolBarConstraintLayout;
      ConstraintLayout paymentMethodToolBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodToolBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shippingInnerConstraintLayout;
      ConstraintLayout shippingInnerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingInnerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shippingLabelTextView;
      TextView shippingLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabelTextView == null) {
        break missingId;
      }

      id = R.id.shippingMainConstraintLayout;
      ConstraintLayout shippingMainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shippingValueTextView;
      TextView shippingValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingValueTextView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.totalInnerConstraintLayout;
      ConstraintLayout totalInnerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalInnerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.totalLabelTextView;
      TextView totalLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTextView == null) {
        break missingId;
      }

      id = R.id.totalMainConstraintLayout;
      ConstraintLayout totalMainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalMainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.totalValueTextView;
      TextView totalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast once more for the root field,
      // so the same object is passed both as rootView and as paymentMethodMainConstraintLayout.
      return new FragmentPaymentMethodBinding((ConstraintLayout) rootView, backBtn, baflCardRadioButton,
          bankAndCashRadioGroup, bankDepositInformation, bankRadioButton, cashRadioButton,
          checkoutMethodTv, container, continueBtn, guideline19, itemsCostInnerConstraintLayout,
          itemsCostLabelTextView, itemsCostMainConstraintLayout, itemsCostValueTextView,
          paymentMethodMainConstraintLayout, paymentMethodRadioConstraintLayout,
          paymentMethodToolBarConstraintLayout, shippingInnerConstraintLayout, shippingLabelTextView,
          shippingMainConstraintLayout, shippingValueTextView, textView3,
          totalInnerConstraintLayout, totalLabelTextView, totalMainConstraintLayout,
          totalValueTextView);
    }
    // getResourceName turns the numeric id saved by the failed step into its full name, in the
    // form package:id/entry, so the message names the view. An id unknown to these resources would
    // instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the single failure signal for a missing view, both for bind and
    // for the inflate overloads that call it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
