/*
 * Fills five fields of a LessonHolder (the lesson image, the title, both price texts and the buy
 * button) from the given source and nulls them on unbind. Lookups use findRequiredView, so a
 * missing id makes bind fail with the quoted description.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

public class LessonHolder$$ViewBinder<T extends LessonHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View iv_my_course = finder.findRequiredView(source, R.id.iv_my_course, "field 'iv_lesson'");
        target.iv_lesson = finder.castView(iv_my_course, R.id.iv_my_course, "field 'iv_lesson'");

        View tv_lesson_name = finder.findRequiredView(source, R.id.tv_lesson_title, "field 'tv_title'");
        target.tv_title = finder.castView(tv_lesson_name, R.id.tv_lesson_title, "field 'tv_title'");

        // The local names here do not match the views they hold; what counts is the id:
        // tv_lesson_price for tv_price here and tv_lesson_yPrice for tv_yPrice below.
        View tv_lesson_getTime = finder.findRequiredView(source, R.id.tv_lesson_price, "field 'tv_price'");
        target.tv_price = finder.castView(tv_lesson_getTime, R.id.tv_lesson_price, "field 'tv_price'");

        View tv_lesson_teacherName = finder.findRequiredView(source, R.id.tv_lesson_yPrice, "field 'tv_yPrice'");
        target.tv_yPrice = finder.castView(tv_lesson_teacherName, R.id.tv_lesson_yPrice, "field 'tv_yPrice'");

        View btn_buy = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy'");
        target.btn_buy = finder.castView(btn_buy, R.id.btn_buy, "field 'btn_buy'");

    }

    /**
     * Only the references are cleared; the listener the holder sets on btn_buy stays.
     */
    public void unbind(T target) {

        target.iv_lesson = null;

        target.tv_title = null;
        target.tv_price = null;
        target.tv_yPrice = null;
        target.btn_buy = null;

    }
}
