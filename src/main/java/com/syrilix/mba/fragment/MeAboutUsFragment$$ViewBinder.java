/*
 * Copies the three phone-number TextViews of MeAboutUsFragment's layout into the fragment's fields
 * in bind, and sets them back to null in unbind. Each view is looked up as required, so a layout
 * that lacks one of these ids makes bind fail instead of leaving a null field.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MeAboutUsFragment$$ViewBinder<T extends MeAboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_phone_one, "field 'tv_one'");
    target.tv_one = finder.castView(view, R.id.tv_phone_one, "field 'tv_one'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone_two, "field 'tv_two'");
    target.tv_two = finder.castView(view, R.id.tv_phone_two, "field 'tv_two'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone_three, "field 'tv_three'");
    target.tv_three = finder.castView(view, R.id.tv_phone_three, "field 'tv_three'");
  }

  @Override public void unbind(T target) {
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
  }
}
