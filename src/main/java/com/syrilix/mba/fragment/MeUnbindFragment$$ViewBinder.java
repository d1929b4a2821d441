/*
 * Connects the four views of the unbind screen to MeUnbindFragment's fields through ButterKnife
 * and clears them again. bind looks up each id in the source view and casts it to the field's
 * declared type. unbind sets the same four fields to null so the fragment stops holding those
 * views.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class MeUnbindFragment$$ViewBinder<T extends MeUnbindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the layout stops binding at that field, and the
   * quoted text names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unbound_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_unbound_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.et_unbound_pwd, "field 'et_unbind_pwd'");
    target.et_unbind_pwd = finder.castView(view, R.id.et_unbound_pwd, "field 'et_unbind_pwd'");
    view = finder.findRequiredView(source, R.id.btn_unbound_user, "field 'btn_unbound'");
    target.btn_unbound = finder.castView(view, R.id.btn_unbound_user, "field 'btn_unbound'");
    view = finder.findRequiredView(source, R.id.iv_delete_all_pwd, "field 'iv_delete_pwd'");
    target.iv_delete_pwd = finder.castView(view, R.id.iv_delete_all_pwd, "field 'iv_delete_pwd'");
  }

  @Override public void unbind(T target) {
    target.tv_user_name = null;
    target.et_unbind_pwd = null;
    target.btn_unbound = null;
    target.iv_delete_pwd = null;
  }
}
