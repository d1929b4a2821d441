/*
 * Connects MyCouponHolder to its coupon layout with ButterKnife. bind finds nine required views.
 * It stores the three used only for backgrounds as plain Views and casts the six text views.
 * unbind sets every one of them back to null.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

/**
 * The binder is typed on MyCouponHolder or a subclass, so it can write the holder's
 * package-private fields directly.
 */
public class MyCouponHolder$$ViewBinder<T extends com.syrilix.mba.holder.MyCouponHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.v_head, "field 'vHead'");
        // vHead, container and vLine are declared as View, so they are stored without a castView
        // step.
        target.vHead = view;
        view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'container'");
        target.container = view;
        view = (View) finder.findRequiredView(source, R.id.tv_symbol_money, "field 'tvSymbolMoney'");
        target.tvSymbolMoney = finder.castView(view, R.id.tv_symbol_money, "field 'tvSymbolMoney'");
        // Any id missing from the layout makes findRequiredView abort binding with this
        // description, so all nine views must exist in the coupon layout.
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_value, "field 'tvCouponValue'");
        target.tvCouponValue = finder.castView(view, R.id.tv_coupon_value, "field 'tvCouponValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
        target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
        target.tvCouponDesc = finder.castView(view, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.vLine = view;
        view = (View) finder.findRequiredView(source, R.id.tv_bg_coupon, "field 'tv_bg_coupon'");
        target.tv_bg_coupon = finder.castView(view, R.id.tv_bg_coupon, "field 'tv_bg_coupon'");
    }

    @Override
    public void unbind(T target) {
        target.vHead = null;
        target.container = null;
        target.tvSymbolMoney = null;
        target.tvCouponValue = null;
        target.tvCoupon = null;
        target.tvCouponDesc = null;
        target.tvDate = null;
        target.vLine = null;
        target.tv_bg_coupon = null;
    }
}
