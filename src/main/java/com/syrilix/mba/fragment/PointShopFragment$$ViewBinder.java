/*
 * Binds PointShopFragment's points help TextView and its coupon and lesson RecyclerViews by id
 * from the source. Each view is required, and the quoted field name is reported when one is
 * absent.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class PointShopFragment$$ViewBinder<T extends PointShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_how_to_get_point, "field 'tv_how_to_get_point'");
    target.tv_how_to_get_point = finder.castView(view, R.id.tv_how_to_get_point, "field 'tv_how_to_get_point'");
    view = finder.findRequiredView(source, R.id.rv_shop_coupon, "field 'rv_shop_coupon'");
    target.rv_shop_coupon = finder.castView(view, R.id.rv_shop_coupon, "field 'rv_shop_coupon'");
    view = finder.findRequiredView(source, R.id.rv_shop_lessons, "field 'rv_shop_lessons'");
    target.rv_shop_lessons = finder.castView(view, R.id.rv_shop_lessons, "field 'rv_shop_lessons'");
  }

  /**
   * Nulls all three fields, so the fragment stops holding the views.
   */
  @Override public void unbind(T target) {
    target.tv_how_to_get_point = null;
    target.rv_shop_coupon = null;
    target.rv_shop_lessons = null;
  }
}
