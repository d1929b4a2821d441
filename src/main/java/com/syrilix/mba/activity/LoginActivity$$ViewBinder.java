/*
 * Binds LoginActivity's eight annotated fields to views by id, and nulls the same eight fields on
 * unbind. Several ids differ from the field names, such as et_name for et_username and pwd for
 * et_password. Each lookup is required, so a missing id fails binding with the quoted field
 * description.
 */
package com.syrilix.mba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container_login, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container_login, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_name, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.pwd, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tv_find_pwd'");
    // Assigned without a cast because the field is declared as a plain View.
    target.tv_find_pwd = view;
    view = finder.findRequiredView(source, R.id.iv_delete_all_pwd, "field 'iv_delete_pwd'");
    target.iv_delete_pwd = finder.castView(view, R.id.iv_delete_all_pwd, "field 'iv_delete_pwd'");
    view = finder.findRequiredView(source, R.id.iv_delete_all_phone, "field 'iv_delete_phone'");
    target.iv_delete_phone = finder.castView(view, R.id.iv_delete_all_phone, "field 'iv_delete_phone'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_container = null;
    target.et_username = null;
    target.et_password = null;
    target.btn_register = null;
    target.btn_login = null;
    target.tv_find_pwd = null;
    target.iv_delete_pwd = null;
    target.iv_delete_phone = null;
  }
}
