/*
 * Binds MeMyWalletFragment's balance label, point label and coupon card from the source view to
 * the fragment's fields, and clears all three in unbind. The card is cast to CardView, so the
 * element with id cv_my_coupon must be one, and a missing id stops bind with an error.
 */
package com.syrilix.mba.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MeMyWalletFragment$$ViewBinder<T extends MeMyWalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_my_balance, "field 'tv_my_balance'");
    target.tv_my_balance = finder.castView(view, R.id.tv_my_balance, "field 'tv_my_balance'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_point, "field 'tv_my_point'");
    target.tv_my_point = finder.castView(view, R.id.tv_my_point, "field 'tv_my_point'");
    view = (View) finder.findRequiredView(source, R.id.cv_my_coupon, "field 'cv_my_coupon'");
    target.cv_my_coupon = finder.castView(view, R.id.cv_my_coupon, "field 'cv_my_coupon'");
  }

  @Override public void unbind(T target) {
    target.tv_my_balance = null;
    target.tv_my_point = null;
    target.cv_my_coupon = null;
  }
}
