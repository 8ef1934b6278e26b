/*
 * Gives typed access to the views of the fragment_cart layout, including the cart list, totals,
 * empty-cart placeholders and checkout-method radio buttons. inflate builds the tree and passes it
 * to bind. bind finds each required child by id in a fixed order and stops at the first missing
 * one with a NullPointerException naming it. Otherwise it calls the private constructor with every
 * view found. The root must be a NestedScrollView. getRoot returns it, and mainNestedScrollView
 * holds that same object.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;
import com.tsuryo.swipeablerv.SwipeableRecyclerView;

/**
 * Only bind creates instances; the constructor is private and both inflate overloads delegate to
 * bind.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Returned by getRoot. mainNestedScrollView refers to this same view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton allSelectedBtn;

  @NonNull
  public final ConstraintLayout cartFragmentToolBarConstraintLayout;

  @NonNull
  public final TextView categoryTitleTv;

  @NonNull
  public final ConstraintLayout checkOutConstraintLayout;

  @NonNull
  public final ConstraintLayout checkOutMethodConstraintLayout;

  @NonNull
  public final RadioGroup checkOutMethodRadioGroup;

  @NonNull
  public final Button checkoutBtn;

  @NonNull
  public final TextView checkoutMethodTv;

  @NonNull
  public final TextView emptyCartHeadingTextView;

  @NonNull
  public final ImageView emptyCartImageView;

  @NonNull
  public final TextView emptyCartInfoTextView;

  @NonNull
  public final RadioButton guestCheckOutRadioButton;

  /**
   * Required by bind like every other view here, even though a guideline only positions its
   * neighbours; removing any of guideline25 to guideline28 from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final RadioButton loginCheckOutRadioButton;

  /**
   * Not looked up by id; bind casts the root to this type, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final NestedScrollView mainNestedScrollView;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Declared as a SwipeableRecyclerView, so the element with id recyclerView must be that class or
   * a subclass of it. A plain RecyclerView there fails the compiler-inserted cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final SwipeableRecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView shippingCostTv;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView totalCostTv;

  /**
   * Arguments arrive in the order bind lists them. Many share a type (eleven TextViews and
   * Guidelines among them), so a reordered call would still compile while assigning views to the
   * wrong fields.
   */
  private FragmentCartBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton allSelectedBtn,
      @NonNull ConstraintLayout cartFragmentToolBarConstraintLayout,
      @NonNull TextView categoryTitleTv, @NonNull ConstraintLayout checkOutConstraintLayout,
      @NonNull ConstraintLayout checkOutMethodConstraintLayout,
      @NonNull RadioGroup checkOutMethodRadioGroup, @NonNull Button checkoutBtn,
      @NonNull TextView checkoutMethodTv, @NonNull TextView emptyCartHeadingTextView,
      @NonNull ImageView emptyCartImageView, @NonNull TextView emptyCartInfoTextView,
      @NonNull RadioButton guestCheckOutRadioButton, @NonNull Guideline guideline25,
      @NonNull Guideline guideline26, @NonNull Guideline guideline27,
      @NonNull Guideline guideline28, @NonNull Guideline leftGuideline,
      @NonNull RadioButton loginCheckOutRadioButton,
      @NonNull NestedScrollView mainNestedScrollView, @NonNull ConstraintLayout parentLayout,
      @NonNull SwipeableRecyclerView recyclerView, @NonNull Guideline rightGuideline,
      @NonNull TextView shippingCostTv, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView totalCostTv) {
    this.rootView = rootView;
    this.allSelectedBtn = allSelectedBtn;
    this.cartFragmentToolBarConstraintLayout = cartFragmentToolBarConstraintLayout;
    this.categoryTitleTv = categoryTitleTv;
    this.checkOutConstraintLayout = checkOutConstraintLayout;
    this.checkOutMethodConstraintLayout = checkOutMethodConstraintLayout;
    this.checkOutMethodRadioGroup = checkOutMethodRadioGroup;
    this.checkoutBtn = checkoutBtn;
    this.checkoutMethodTv = checkoutMethodTv;
    this.emptyCartHeadingTextView = emptyCartHeadingTextView;
    this.emptyCartImageView = emptyCartImageView;
    this.emptyCartInfoTextView = emptyCartInfoTextView;
    this.guestCheckOutRadioButton = guestCheckOutRadioButton;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.guideline28 = guideline28;
    this.leftGuideline = leftGuideline;
    this.loginCheckOutRadioButton = loginCheckOutRadioButton;
    this.mainNestedScrollView = mainNestedScrollView;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.rightGuideline = rightGuideline;
    this.shippingCostTv = shippingCostTv;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.totalCostTv = totalCostTv;
  }

  /**
   * The view to install as the screen's content; every public field is this view or a view under
   * it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes cannot be turned into layout params and are
   * dropped; prefer the three-argument overload when a container exists.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching happens afterwards through
   * addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; with true the inflater would return parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree built from this layout. Lookups are required and run in the order
   * below, so only the first missing view is named even if several are absent.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed check breaks out of this block with id naming that view, skipping the return. A
    // full pass returns from inside the block, so the throw after it runs only on failure.
    missingId: {
      id = R.id.all_selected_btn;
      // If all_selected_btn is missing, id was just set to R.id.all_selected_btn and the break
      // leaves with it before any other lookup runs.
      RadioButton allSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (allSelectedBtn == null) {
        break missingId;
      }

      id = R.id.cartFragmentToolBarConstraintLayout;
      ConstraintLayout cartFragmentToolBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartFragmentToolBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.category_title_tv;
      TextView categoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTv == null) {
        break missingId;
      }

      id = R.id.checkOutConstraintLayout;
      ConstraintLayout checkOutConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutConstraintLayout == null) {
        break missingId;
      }

      id = R.id.checkOutMethodConstraintLayout;
      ConstraintLayout checkOutMethodConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutMethodConstraintLayout == null) {
        break missingId;
      }

      id = R.id.checkOutMethodRadioGroup;
      RadioGroup checkOutMethodRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkOutMethodRadioGroup == null) {
        break missingId;
      }

      id = R.id.checkout_btn;
      Button checkoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBtn == null) {
        break missingId;
      }

      id = R.id.checkout_method_tv;
      TextView checkoutMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMethodTv == null) {
        break missingId;
      }

      id = R.id.emptyCartHeadingTextView;
      TextView emptyCartHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartHeadingTextView == null) {
        break missingId;
      }

      id = R.id.emptyCartImageView;
      ImageView emptyCartImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartImageView == null) {
        break missingId;
      }

      id = R.id.emptyCartInfoTextView;
      TextView emptyCartInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartInfoTextView == null) {
        break missingId;
      }

      id = R.id.guestCheckOutRadioButton;
      RadioButton guestCheckOutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (guestCheckOutRadioButton == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = ViewBindings.findChildViewById(rootView, id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = ViewBindings.findChildViewById(rootView, id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = ViewBindings.findChildViewById(rootView, id);
      if (guideline28 == null) {
        break missingId;
      }

      // This id name is also used by the account layout. The lookup only searches under rootView,
      // so it finds this cart tree's guideline, not one elsewhere.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loginCheckOutRadioButton;
      RadioButton loginCheckOutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckOutRadioButton == null) {
        break missingId;
      }

      // No lookup is needed for the root. The cast fails with ClassCastException here, partway
      // through the lookups, if the root is not a NestedScrollView.
      NestedScrollView mainNestedScrollView = (NestedScrollView) rootView;

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.shipping_cost_tv;
      TextView shippingCostTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostTv == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.total_cost_tv;
      TextView totalCostTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCostTv == null) {
        break missingId;
      }

      // Reached only after all 25 id lookups and the root cast have succeeded, so every
      // constructor argument is non-null. rootView is cast again instead of reusing
      // mainNestedScrollView, and both give one object.
      return new FragmentCartBinding((NestedScrollView) rootView, allSelectedBtn,
          cartFragmentToolBarConstraintLayout, categoryTitleTv, checkOutConstraintLayout,
          checkOutMethodConstraintLayout, checkOutMethodRadioGroup, checkoutBtn, checkoutMethodTv,
          emptyCartHeadingTextView, emptyCartImageView, emptyCartInfoTextView,
          guestCheckOutRadioButton, guideline25, guideline26, guideline27, guideline28,
          leftGuideline, loginCheckOutRadioButton, mainNestedScrollView, parentLayout, recyclerView,
          rightGuideline, shippingCostTv, textView14, textView15, totalCostTv);
    }
    // id holds the lookup that failed. For example, a missing totalCostTv gives "Missing required
    // view with ID: com.ralsadex.pakistan:id/totalCostTv".
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the id's resource name from getResourceName, not the raw integer. The
    // NullPointerException type is the same for each missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
