/*
 * Binds the views of the activity_product_detail layout to typed final fields so callers can reach
 * them without doing their own id lookups. Callers get an instance from inflate, which inflates
 * the layout and passes the root to bind, or they call bind directly on a root they already
 * inflated. bind looks up each required view by id in a fixed order and builds the object only
 * when every lookup succeeds. The first id it cannot find ends in a NullPointerException naming
 * that id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.pakistan.R;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * The root that bind received. getRoot returns it, and mParentLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToCartBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final AppCompatTextView discountPercentageTv;

  @NonNull
  public final Button expandCollapseBtn;

  @NonNull
  public final RecyclerView featuresRecyclerView;

  /**
   * Declared as a plain View, so a view of any class with the features_top_divider id passes bind.
   */
  @NonNull
  public final View featuresTopDivider;

  @NonNull
  public final TextView imagesCountTv;

  /**
   * The same object as rootView. bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final LinearLayout productDetailsMainLinearLayout;

  @NonNull
  public final TextView productDiscountPriceTextView;

  @NonNull
  public final TextView productFeaturesTitleTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final ConstraintLayout productImagesContainer;

  @NonNull
  public final ViewPager productImagesViewpager;

  @NonNull
  public final TextView productLabelTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final TextView productShortDescriptionTextView;

  @NonNull
  public final Guideline screenEndMargin;

  @NonNull
  public final Guideline screenStartMargin;

  /**
   * Declared as a CardView to match the cast that bind makes for specification_text_view, so
   * TextView methods are not available on it.
   */
  @NonNull
  public final CardView specificationTextView;

  @NonNull
  public final AppCompatTextView specificationTv;

  @NonNull
  public final Guideline topContainerGuideLine;

  @NonNull
  public final Guideline topToolbarGuideline;

  @NonNull
  public final RecyclerView variantsRecyclerView;

  @NonNull
  public final TextView variantsTitleTextView;

  @NonNull
  public final View variantsTopDivider;

  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addToCartBtn, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout constraintLayout10, @NonNull AppCompatTextView discountPercentageTv,
      @NonNull Button expandCollapseBtn, @NonNull RecyclerView featuresRecyclerView,
      @NonNull View featuresTopDivider, @NonNull TextView imagesCountTv,
      @NonNull ConstraintLayout mParentLayout,
      @NonNull LinearLayout productDetailsMainLinearLayout,
      @NonNull TextView productDiscountPriceTextView,
      @NonNull TextView productFeaturesTitleTextView, @NonNull ImageView productImageView,
      @NonNull ConstraintLayout productImagesContainer, @NonNull ViewPager productImagesViewpager,
      @NonNull TextView productLabelTextView, @NonNull TextView productNameTextView,
      @NonNull TextView productNameTv, @NonNull TextView productPriceTextView,
      @NonNull TextView productShortDescriptionTextView, @NonNull Guideline screenEndMargin,
      @NonNull Guideline screenStartMargin, @NonNull CardView specificationTextView,
      @NonNull AppCompatTextView specificationTv, @NonNull Guideline topContainerGuideLine,
      @NonNull Guideline topToolbarGuideline, @NonNull RecyclerView variantsRecyclerView,
      @NonNull TextView variantsTitleTextView, @NonNull View variantsTopDivider) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.backBtn = backBtn;
    this.constraintLayout10 = constraintLayout10;
    this.discountPercentageTv = discountPercentageTv;
    this.expandCollapseBtn = expandCollapseBtn;
    this.featuresRecyclerView = featuresRecyclerView;
    this.featuresTopDivider = featuresTopDivider;
    this.imagesCountTv = imagesCountTv;
    this.mParentLayout = mParentLayout;
    this.productDetailsMainLinearLayout = productDetailsMainLinearLayout;
    this.productDiscountPriceTextView = productDiscountPriceTextView;
    this.productFeaturesTitleTextView = productFeaturesTitleTextView;
    this.productImageView = productImageView;
    this.productImagesContainer = productImagesContainer;
    this.productImagesViewpager = productImagesViewpager;
    this.productLabelTextView = productLabelTextView;
    this.productNameTextView = productNameTextView;
    this.productNameTv = productNameTv;
    this.productPriceTextView = productPriceTextView;
    this.productShortDescriptionTextView = productShortDescriptionTextView;
    this.screenEndMargin = screenEndMargin;
    this.screenStartMargin = screenStartMargin;
    this.specificationTextView = specificationTextView;
    this.specificationTv = specificationTv;
    this.topContainerGuideLine = topContainerGuideLine;
    this.topToolbarGuideline = topToolbarGuideline;
    this.variantsRecyclerView = variantsRecyclerView;
    this.variantsTitleTextView = variantsTitleTextView;
    this.variantsTopDivider = variantsTopDivider;
  }

  /**
   * Overrides with the narrower ConstraintLayout return type, so callers need no cast to use the
   * root as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then creates no parent LayoutParams from the root's
   * layout_* attributes, and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root. Any
    // attaching is done separately by the addView below.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and the block is left, id still holds
    // the id that was not found.
    int id;
    // Labelled block. Any break skips the return and falls through to the exception after the
    // block, so reaching the return means every lookup succeeded. The lookups run in this order,
    // so when several views are absent the error names the first one, for example add_to_cart_btn
    // before back_btn.
    missingId: {
      id = R.id.add_to_cart_btn;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. If it finds a view with the id but of another class, the assignment fails with a
      // ClassCastException instead of the missing-id error.
      Button addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.discount_percentage_tv;
      AppCompatTextView discountPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageTv == null) {
        break missingId;
      }

      id = R.id.expand_collapse_btn;
      Button expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseBtn == null) {
        break missingId;
      }

      id = R.id.features_recycler_view;
      RecyclerView featuresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecyclerView == null) {
        break missingId;
      }

      id = R.id.features_top_divider;
      View featuresTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (featuresTopDivider == null) {
        break missingId;
      }

      id = R.id.images_count_tv;
      TextView imagesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (imagesCountTv == null) {
        break missingId;
      }

      // The root gets no lookup and no null check; it is cast directly, and a root that is not a
      // ConstraintLayout throws ClassCastException here, after the earlier lookups have already
      // run.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.productDetailsMainLinearLayout;
      LinearLayout productDetailsMainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsMainLinearLayout == null) {
        break missingId;
      }

      id = R.id.product_discount_price_text_view;
      TextView productDiscountPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_features_title_text_view;
      TextView productFeaturesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productFeaturesTitleTextView == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_images_container;
      ConstraintLayout productImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImagesContainer == null) {
        break missingId;
      }

      id = R.id.product_images_viewpager;
      ViewPager productImagesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (productImagesViewpager == null) {
        break missingId;
      }

      id = R.id.productLabelTextView;
      TextView productLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (productLabelTextView == null) {
        break missingId;
      }

      id = R.id.product_name_text_view;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_price_text_view;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_short_description_text_view;
      TextView productShortDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productShortDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.screen_end_margin;
      Guideline screenEndMargin = ViewBindings.findChildViewById(rootView, id);
      if (screenEndMargin == null) {
        break missingId;
      }

      id = R.id.screen_start_margin;
      Guideline screenStartMargin = ViewBindings.findChildViewById(rootView, id);
      if (screenStartMargin == null) {
        break missingId;
      }

      id = R.id.specification_text_view;
      CardView specificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (specificationTextView == null) {
        break missingId;
      }

      id = R.id.specification_tv;
      AppCompatTextView specificationTv = ViewBindings.findChildViewById(rootView, id);
      if (specificationTv == null) {
        break missingId;
      }

      id = R.id.top_container_guideLine;
      Guideline topContainerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topContainerGuideLine == null) {
        break missingId;
      }

      id = R.id.top_toolbar_guideline;
      Guideline topToolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarGuideline == null) {
        break missingId;
      }

      id = R.id.variants_recycler_view;
      RecyclerView variantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variantsRecyclerView == null) {
        break missingId;
      }

      id = R.id.variants_title_text_view;
      TextView variantsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (variantsTitleTextView == null) {
        break missingId;
      }

      id = R.id.variants_top_divider;
      View variantsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (variantsTopDivider == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and both casts yield the same object.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView, addToCartBtn, backBtn,
          constraintLayout10, discountPercentageTv, expandCollapseBtn, featuresRecyclerView,
          featuresTopDivider, imagesCountTv, mParentLayout, productDetailsMainLinearLayout,
          productDiscountPriceTextView, productFeaturesTitleTextView, productImageView,
          productImagesContainer, productImagesViewpager, productLabelTextView,
          productNameTextView, productNameTv, productPriceTextView, productShortDescriptionTextView,
          screenEndMargin, screenStartMargin, specificationTextView, specificationTv,
          topContainerGuideLine, topToolbarGuideline, variantsRecyclerView, variantsTitleTextView,
          variantsTopDivider);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing back_btn gives a message ending in ":id/back_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it propagates out of inflate as well, and no binding object is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
