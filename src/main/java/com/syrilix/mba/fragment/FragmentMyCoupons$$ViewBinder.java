/*
 * ButterKnife binder that fills the tab and pager fields of FragmentMyCoupons from a view tree on
 * bind, and clears them on unbind so the fragment keeps no views after teardown.
 */
package com.syrilix.mba.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class FragmentMyCoupons$$ViewBinder<T extends FragmentMyCoupons> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_view, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabView = null;
    target.viewpager = null;
  }
}
