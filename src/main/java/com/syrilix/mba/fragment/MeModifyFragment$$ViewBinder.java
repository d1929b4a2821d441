/*
 * Fills MeModifyFragment's username label, three password inputs and submit button from the source
 * view, casting each one to its field's type, and nulls all five fields in unbind. bind must run
 * before the fragment reads any of these fields, and the fields must not be used after unbind.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class MeModifyFragment$$ViewBinder<T extends MeModifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = (View) finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = (View) finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = (View) finder.findRequiredView(source, R.id.et_new_again, "field 'et_new_again'");
    target.et_new_again = finder.castView(view, R.id.et_new_again, "field 'et_new_again'");
    // btn_modify is cast to the app's MyButton, so the layout element with this id must be a
    // MyButton or a subclass of it.
    view = (View) finder.findRequiredView(source, R.id.btn_modify, "field 'btn_modify'");
    target.btn_modify = finder.castView(view, R.id.btn_modify, "field 'btn_modify'");
  }

  @Override public void unbind(T target) {
    target.tv_username = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_new_again = null;
    target.btn_modify = null;
  }
}
