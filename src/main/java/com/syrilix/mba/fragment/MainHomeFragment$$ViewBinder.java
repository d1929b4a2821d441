/*
 * Copies the views of the home fragment's layout into its package-private fields and clears them
 * again. bind looks up each id through the ButterKnife Finder and casts the result to the field's
 * type. unbind sets all nine fields back to null so the fragment stops holding the views.
 */
package com.syrilix.mba.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView rejects a missing view and puts the quoted field name in its error message;
    // castView does the same for a view of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.vp_carousel, "field 'vp_carousel'");
    target.vp_carousel = (ViewPager) finder.castView(view, R.id.vp_carousel, "field 'vp_carousel'");
    view = (View) finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = (LinearLayout) finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    // The field name differs from the id here: tv_buy_navigation is bound from tv_navi_title, and
    // below, ll_buy_navigation is bound from ll_container.
    view = (View) finder.findRequiredView(source, R.id.tv_navi_title, "field 'tv_buy_navigation'");
    target.tv_buy_navigation = (TextView) finder.castView(view, R.id.tv_navi_title, "field 'tv_buy_navigation'");
    view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'll_buy_navigation'");
    target.ll_buy_navigation = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_buy_navigation'");
    view = (View) finder.findRequiredView(source, R.id.gv_news_recommend, "field 'gv_news_recommend'");
    target.gv_news_recommend = (GridView) finder.castView(view, R.id.gv_news_recommend, "field 'gv_news_recommend'");
    view = (View) finder.findRequiredView(source, R.id.rv_news, "field 'rv_news'");
    target.rv_news = (RecyclerView) finder.castView(view, R.id.rv_news, "field 'rv_news'");
    view = (View) finder.findRequiredView(source, R.id.ll_know_teachers, "field 'll_know_teachers'");
    target.ll_know_teachers = (LinearLayout) finder.castView(view, R.id.ll_know_teachers, "field 'll_know_teachers'");
    view = (View) finder.findRequiredView(source, R.id.rl_more_teachers, "field 'rl_more_teachers'");
    // No cast is needed because rl_more_teachers is declared as a plain View.
    target.rl_more_teachers = view;
    view = (View) finder.findRequiredView(source, R.id.rv_people_like, "field 'rv_people_like'");
    target.rv_people_like = (RecyclerView) finder.castView(view, R.id.rv_people_like, "field 'rv_people_like'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order bind filled them, and a later bind fills every one
    // again.
    target.vp_carousel = null;
    target.ll_indicator = null;
    target.tv_buy_navigation = null;
    target.ll_buy_navigation = null;
    target.gv_news_recommend = null;
    target.rv_news = null;
    target.ll_know_teachers = null;
    target.rl_more_teachers = null;
    target.rv_people_like = null;
  }
}
