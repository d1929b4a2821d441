/*
 * Fills five fields of a CouponShopHolder from the given source and routes taps on the card
 * container to the holder's onClick; unbind clears the five fields. Each lookup uses
 * findRequiredView, so a missing id makes bind fail with the quoted description.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrilix.mba.R;

public class CouponShopHolder$$ViewBinder<T extends CouponShopHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View iv_money = finder.findRequiredView(source, R.id.iv_money, "field 'iv_money'");
        target.iv_money = finder.castView(iv_money, R.id.iv_money, "field 'iv_money'");

        View tv_date = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(tv_date, R.id.tv_date, "field 'tv_date'");

        View tv_symbol_money = finder.findRequiredView(source, R.id.tv_symbol_money, "field 'tv_symbol_money'");
        target.tv_symbol_money = finder.castView(tv_symbol_money, R.id.tv_symbol_money, "field 'tv_symbol_money'");

        View tv_coupon_value = finder.findRequiredView(source, R.id.tv_coupon_value, "field 'tv_coupon_value'");
        target.tv_coupon_value = finder.castView(tv_coupon_value, R.id.tv_coupon_value, "field 'tv_coupon_value'");

        View tv_point_price = finder.findRequiredView(source, R.id.tv_point_price, "field 'tv_point_price'");
        target.tv_point_price = finder.castView(tv_point_price, R.id.tv_point_price, "field 'tv_point_price'");

        // The container is looked up only to take the listener and is not stored on the holder,
        // hence the method description; the debouncing listener passes on one tap and drops
        // repeats that arrive right after it.
        View cv_container = finder.findRequiredView(source, R.id.cv_container_coupon_shop, "method 'onClick'");
        cv_container.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Leaves the container's click listener in place; only the field references are released.
     */
    public void unbind(T target) {

        target.iv_money = null;
        target.tv_date = null;
        target.tv_symbol_money = null;
        target.tv_coupon_value = null;
        target.tv_point_price = null;

    }
}
