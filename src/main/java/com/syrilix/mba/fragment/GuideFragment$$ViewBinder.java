/*
 * ButterKnife binder for GuideFragment: bind looks up the pager, the indicator row and the go-home
 * button by id in the source view and casts each into its field, and unbind sets all three to
 * null.
 */
package com.syrilix.mba.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error that names the field, and
    // castView fails in the same way if the view has another type.
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    view = finder.findRequiredView(source, R.id.btn_go_home, "field 'btn_go_home'");
    target.btn_go_home = finder.castView(view, R.id.btn_go_home, "field 'btn_go_home'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.ll_indicator = null;
    target.btn_go_home = null;
  }
}
