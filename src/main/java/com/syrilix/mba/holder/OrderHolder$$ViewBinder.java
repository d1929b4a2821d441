/*
 * Connects the twelve views of an OrderHolder row to its fields. Each view is found by id in
 * source, and every one except the coupon divider is cast to the field's declared type. unbind
 * sets all twelve fields back to null so the holder drops its view references.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class OrderHolder$$ViewBinder<T extends OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws when the id is absent from source, and the quoted field name goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = finder.castView(view, R.id.tv_goods_title, "field 'tv_goods_title'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = finder.findRequiredView(source, R.id.tv_goods_desc, "field 'tv_goods_desc'");
    target.tv_goods_desc = finder.castView(view, R.id.tv_goods_desc, "field 'tv_goods_desc'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = finder.castView(view, R.id.tv_goods_price, "field 'tv_goods_price'");
    // castView turns the found View into the field's declared type, here a RelativeLayout, and
    // fails with the id and field label if the view is of another class.
    view = finder.findRequiredView(source, R.id.rl_coupon_container, "field 'rl_coupon_container'");
    target.rl_coupon_container = finder.castView(view, R.id.rl_coupon_container, "field 'rl_coupon_container'");
    view = finder.findRequiredView(source, R.id.line_coupon, "field 'line_coupon'");
    // line_coupon is a plain View field, so the found view is stored with no cast.
    target.line_coupon = view;
    view = finder.findRequiredView(source, R.id.tv_coupon_id, "field 'tv_coupon_id'");
    target.tv_coupon_id = finder.castView(view, R.id.tv_coupon_id, "field 'tv_coupon_id'");
    view = finder.findRequiredView(source, R.id.tv_coupon_cash, "field 'tv_coupon_cash'");
    target.tv_coupon_cash = finder.castView(view, R.id.tv_coupon_cash, "field 'tv_coupon_cash'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tv_real_pay'");
    target.tv_real_pay = finder.castView(view, R.id.tv_real_pay, "field 'tv_real_pay'");
    view = finder.findRequiredView(source, R.id.rl_pay_container, "field 'rl_pay_container'");
    target.rl_pay_container = finder.castView(view, R.id.rl_pay_container, "field 'rl_pay_container'");
    // btn_pay is cast to the app's MyButton type, so the layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
  }

  /**
   * Only the references are cleared; any listener already set on btn_pay stays on the view.
   */
  @Override public void unbind(T target) {
    target.tv_order_num = null;
    target.tv_goods_title = null;
    target.tv_order_state = null;
    target.tv_goods_desc = null;
    target.tv_goods_price = null;
    target.rl_coupon_container = null;
    target.line_coupon = null;
    target.tv_coupon_id = null;
    target.tv_coupon_cash = null;
    target.tv_real_pay = null;
    target.rl_pay_container = null;
    target.btn_pay = null;
  }
}
