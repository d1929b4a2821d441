/*
 * Connects the eleven views of the news screen to NewsFragment's fields through ButterKnife and
 * clears them again. bind finds each required id in the source, casts it to the field's declared
 * type and stores it. unbind sets the same eleven fields to null so the fragment stops holding the
 * views. Many field names differ from the ids they bind, such as iv_my_course into iv_audition. A
 * layout rename must therefore be matched by the id used here, not by the field name.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding at that field, and the quoted text
   * names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_course, "field 'iv_audition'");
    target.iv_audition = finder.castView(view, R.id.iv_my_course, "field 'iv_audition'");
    view = finder.findRequiredView(source, R.id.tv_lesson_title, "field 'tv_audition'");
    target.tv_audition = finder.castView(view, R.id.tv_lesson_title, "field 'tv_audition'");
    view = finder.findRequiredView(source, R.id.tv_lesson_price, "field 'tv_price1'");
    target.tv_price1 = finder.castView(view, R.id.tv_lesson_price, "field 'tv_price1'");
    view = finder.findRequiredView(source, R.id.tv_lesson_yPrice, "field 'tv_price2'");
    target.tv_price2 = finder.castView(view, R.id.tv_lesson_yPrice, "field 'tv_price2'");
    // The btn_buy view is stored as btn_play, which NewsFragment relabels and sends to the
    // audition player when tapped.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_play'");
    target.btn_play = finder.castView(view, R.id.btn_buy, "field 'btn_play'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_news_title'");
    target.tv_news_title = finder.castView(view, R.id.tv_title, "field 'tv_news_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_news_content'");
    target.tv_news_content = finder.castView(view, R.id.tv_content, "field 'tv_news_content'");
    view = finder.findRequiredView(source, R.id.iv_lesson_1, "field 'iv_lesson1'");
    target.iv_lesson1 = finder.castView(view, R.id.iv_lesson_1, "field 'iv_lesson1'");
    view = finder.findRequiredView(source, R.id.tv_lesson_1, "field 'tv_lesson1'");
    target.tv_lesson1 = finder.castView(view, R.id.tv_lesson_1, "field 'tv_lesson1'");
    view = finder.findRequiredView(source, R.id.iv_lesson_2, "field 'iv_lesson2'");
    target.iv_lesson2 = finder.castView(view, R.id.iv_lesson_2, "field 'iv_lesson2'");
    view = finder.findRequiredView(source, R.id.tv_lesson_2, "field 'tv_lesson2'");
    target.tv_lesson2 = finder.castView(view, R.id.tv_lesson_2, "field 'tv_lesson2'");
  }

  /**
   * This must cover every field that bind sets; otherwise the fragment keeps a reference to a view
   * after release.
   */
  @Override public void unbind(T target) {
    target.iv_audition = null;
    target.tv_audition = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.btn_play = null;
    target.tv_news_title = null;
    target.tv_news_content = null;
    target.iv_lesson1 = null;
    target.tv_lesson1 = null;
    target.iv_lesson2 = null;
    target.tv_lesson2 = null;
  }
}
