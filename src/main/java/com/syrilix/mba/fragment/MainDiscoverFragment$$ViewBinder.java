/*
 * ButterKnife binder for MainDiscoverFragment: bind finds the four entry rows (audition, notice,
 * help and point shop) by id in the source view and stores each in its field, and unbind nulls
 * them so no view outlives the fragment's view.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MainDiscoverFragment$$ViewBinder<T extends MainDiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every row is required; a missing id aborts binding with an error that names the field, such
    // as 'll_audition'.
    view = finder.findRequiredView(source, R.id.ll_audition, "field 'll_audition'");
    target.ll_audition = finder.castView(view, R.id.ll_audition, "field 'll_audition'");
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'll_notice'");
    target.ll_notice = finder.castView(view, R.id.ll_notice, "field 'll_notice'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
    target.ll_help = finder.castView(view, R.id.ll_help, "field 'll_help'");
    view = finder.findRequiredView(source, R.id.ll_point_shop, "field 'll_point_shop'");
    target.ll_point_shop = finder.castView(view, R.id.ll_point_shop, "field 'll_point_shop'");
  }

  @Override public void unbind(T target) {
    target.ll_audition = null;
    target.ll_notice = null;
    target.ll_help = null;
    target.ll_point_shop = null;
  }
}
