/*
 * Binds the nine views of PersonalInfoAdapter from a source view into the adapter's
 * package-visible fields, and clears them again. bind looks up each view by id and casts it to the
 * field's type. unbind sets the same nine fields back to null. PersonalInfoAdapter's constructor
 * triggers the binding through ViewUtil.inject.
 */
package com.syrilix.mba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class PersonalInfoAdapter$$ViewBinder<T extends PersonalInfoAdapter> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails, quoting the field name, when the id is missing from source.
   * castView then casts the view to the field's declared type. The ll_reward field is filled from
   * the rl_container_get_reward id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head_img, "field 'iv_head'");

    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");

    view = finder.findRequiredView(source, R.id.tv_qq_num, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq_num, "field 'tv_qq'");

    view = finder.findRequiredView(source, R.id.tv_weichat_num, "field 'tv_weichat'");
    target.tv_weichat = finder.castView(view, R.id.tv_weichat_num, "field 'tv_weichat'");

    view = finder.findRequiredView(source, R.id.tv_interesting_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_interesting_school, "field 'tv_school'");

    view = finder.findRequiredView(source, R.id.tv_interesting_subject, "field 'tv_subject'");
    target.tv_subject = finder.castView(view, R.id.tv_interesting_subject, "field 'tv_subject'");

    view = finder.findRequiredView(source, R.id.btn_personal_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_personal_submit, "field 'btn_submit'");

    view = finder.findRequiredView(source, R.id.iv_completion, "field 'iv_completion'");
    target.iv_completion = finder.castView(view, R.id.iv_completion, "field 'iv_completion'");

    view = finder.findRequiredView(source, R.id.rl_container_get_reward, "field 'll_reward'");
    target.ll_reward = finder.castView(view, R.id.rl_container_get_reward, "field 'll_reward'");
  }

  /**
   * Nulls exactly the fields bind set, so the target stops holding the inflated views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_qq = null;
    target.tv_weichat = null;
    target.tv_school = null;
    target.tv_subject = null;
    target.btn_submit = null;
    target.iv_completion = null;
    target.ll_reward = null;
  }
}
