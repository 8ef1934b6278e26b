/*
 * Builds a typed holder for the views of the sample layout, so callers reach each view through a
 * final field instead of repeated id lookups. The two inflate methods inflate the layout and end
 * in bind; a caller can also pass an already inflated view straight to bind. bind looks up every
 * required id below the root in a fixed order. Once all 38 views are found, it passes them with
 * the root to the private constructor. The first missing id stops the search and becomes the
 * subject of a NullPointerException.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.pakistan.R;

/**
 * Instances exist only through bind, because the constructor is private; implementing ViewBinding
 * lets generic code ask any binding for its root through getRoot.
 */
public final class SampleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which keeps its declared type as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is final and filled once by bind with a view found under the root, so
   * none is null on a constructed binding.
   */
  @NonNull
  public final TextView addDiscountTv;

  @NonNull
  public final ImageView addQuantityBtn;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout cartFragmentToolBarConstraintLayout;

  @NonNull
  public final TextView categoryTitleTv;

  @NonNull
  public final Button checkOutBtn;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final EditText disountEt;

  @NonNull
  public final TextView grandTotalTv;

  @NonNull
  public final RadioButton guestRbtn;

  /**
   * Guidelines are looked up like any other view, so a layout without one of these ids fails in
   * bind even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidline;

  /**
   * Unlike in the smaller bindings, parentLayout here is searched for below the ScrollView root,
   * so it must be a descendant carrying that id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final ImageView quantityMinusBtn;

  @NonNull
  public final TextView quantityTv;

  /**
   * bind checks that radioGroup, guestRbtn and registerBtn each exist under the root, but not that
   * the two buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton registerBtn;

  @NonNull
  public final TextView subtotalPriceTv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Stores each argument unchanged with no checks; bind, its only caller here, guarantees that
   * every argument is non-null.
   */
  private SampleBinding(@NonNull ScrollView rootView, @NonNull TextView addDiscountTv,
      @NonNull ImageView addQuantityBtn, @NonNull Button applyBtn, @NonNull ImageView backIv,
      @NonNull ConstraintLayout cartFragmentToolBarConstraintLayout,
      @NonNull TextView categoryTitleTv, @NonNull Button checkOutBtn,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull EditText disountEt, @NonNull TextView grandTotalTv, @NonNull RadioButton guestRbtn,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline14, @NonNull Guideline guideline6,
      @NonNull Guideline guideline9, @NonNull Guideline guidline,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView priceTv,
      @NonNull ImageView productIv, @NonNull TextView productNameTv,
      @NonNull TextView quantityLabel, @NonNull ConstraintLayout quantityLayout,
      @NonNull ImageView quantityMinusBtn, @NonNull TextView quantityTv,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton registerBtn,
      @NonNull TextView subtotalPriceTv, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.addDiscountTv = addDiscountTv;
    this.addQuantityBtn = addQuantityBtn;
    this.applyBtn = applyBtn;
    this.backIv = backIv;
    this.cartFragmentToolBarConstraintLayout = cartFragmentToolBarConstraintLayout;
    this.categoryTitleTv = categoryTitleTv;
    this.checkOutBtn = checkOutBtn;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.disountEt = disountEt;
    this.grandTotalTv = grandTotalTv;
    this.guestRbtn = guestRbtn;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline6 = guideline6;
    this.guideline9 = guideline9;
    this.guidline = guidline;
    this.parentLayout = parentLayout;
    this.priceTv = priceTv;
    this.productIv = productIv;
    this.productNameTv = productNameTv;
    this.quantityLabel = quantityLabel;
    this.quantityLayout = quantityLayout;
    this.quantityMinusBtn = quantityMinusBtn;
    this.quantityTv = quantityTv;
    this.radioGroup = radioGroup;
    this.registerBtn = registerBtn;
    this.subtotalPriceTv = subtotalPriceTv;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached, so the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static SampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static SampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it. The returned view is therefore the layout root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, this throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy inflated from the sample layout, not only one inflated here; rootView
   * must be a ScrollView and contain each required id below it.
   */
  @NonNull
  public static SampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup jumps past the end of this block with id still holding the failing id; a
    // full pass returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      // id is set before each lookup, which is what makes it name the failing view after a break.
      // If apply_btn and check_out_btn are both absent, the search stops at apply_btn, the third
      // lookup, and only that id is reported.
      id = R.id.add_discount_tv;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when nothing matches. A view with this id but another class fails
      // with ClassCastException at this assignment instead of taking the missing-view path.
      TextView addDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (addDiscountTv == null) {
        break missingId;
      }

      id = R.id.add_quantity_btn;
      ImageView addQuantityBtn = ViewBindings.findChildViewById(rootView, id);
      if (addQuantityBtn == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cart_fragment_tool_bar_constraint_layout;
      ConstraintLayout cartFragmentToolBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartFragmentToolBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.category_title_tv;
      TextView categoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTv == null) {
        break missingId;
      }

      id = R.id.check_out_btn;
      Button checkOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkOutBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.disount_et;
      EditText disountEt = ViewBindings.findChildViewById(rootView, id);
      if (disountEt == null) {
        break missingId;
      }

      id = R.id.grand_total_tv;
      TextView grandTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalTv == null) {
        break missingId;
      }

      id = R.id.guest_rbtn;
      RadioButton guestRbtn = ViewBindings.findChildViewById(rootView, id);
      if (guestRbtn == null) {
        break missingId;
      }

      // The guidelines are checked in the order 10, 11, 12, 13, 14, 6, 9; this order decides which
      // missing guideline gets reported.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.guidline;
      Guideline guidline = ViewBindings.findChildViewById(rootView, id);
      if (guidline == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_iv;
      ImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.quantity_label;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_minus_btn;
      ImageView quantityMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusBtn == null) {
        break missingId;
      }

      id = R.id.quantity_tv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.register_btn;
      RadioButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.subtotal_price_tv;
      TextView subtotalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceTv == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded. The ScrollView cast comes last, so a missing
      // id is reported before a root of the wrong type.
      return new SampleBinding((ScrollView) rootView, addDiscountTv, addQuantityBtn, applyBtn,
          backIv, cartFragmentToolBarConstraintLayout, categoryTitleTv, checkOutBtn,
          constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, disountEt,
          grandTotalTv, guestRbtn, guideline10, guideline11, guideline12, guideline13, guideline14,
          guideline6, guideline9, guidline, parentLayout, priceTv, productIv, productNameTv,
          quantityLabel, quantityLayout, quantityMinusBtn, quantityTv, radioGroup, registerBtn,
          subtotalPriceTv, textView10, textView12, textView6, textView7, textView8);
    }
    // id holds the value set just before the failed lookup; getResourceName turns it into the
    // package:type/entry form, such as the apply_btn entry in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
