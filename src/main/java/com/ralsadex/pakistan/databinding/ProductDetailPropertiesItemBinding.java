/*
 * Binds a product_detail_properties_item layout whose root is a LinearLayout holding a Material
 * TabLayout and a NonSwipableViewPager. inflate builds the tree and passes it to bind. bind finds
 * both views by id, tabLayout first, and throws a NullPointerException naming the first id it
 * cannot find. The binding only holds the two views and does not link the tabs to the pager.
 */
package com.ralsadex.pakistan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.pakistan.R;
import com.ralsadex.pakistan.utils.NonSwipableViewPager;

@SuppressWarnings("ALL")
public final class ProductDetailPropertiesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared with the project's own pager type, so a view of another class under R.id.viewPager
   * throws ClassCastException in bind.
   */
  @NonNull
  public final NonSwipableViewPager viewPager;

  private ProductDetailPropertiesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull NonSwipableViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailPropertiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailPropertiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The root is attached below, and only if asked, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.product_detail_properties_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailPropertiesItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // tabLayout is checked before viewPager. If both are missing, the message names tabLayout.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ProductDetailPropertiesItemBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
