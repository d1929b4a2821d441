/*
 * Connects LessonShopHolder to its item layout with ButterKnife. bind looks up four required
 * TextViews inside source and stores them in the holder's fields. It then attaches a click handler
 * on the card container that calls the holder's onClick, and unbind clears the four fields again.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrilix.mba.R;

public class LessonShopHolder$$ViewBinder<T extends com.syrilix.mba.holder.LessonShopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // a layout without tv_lesson_name stops binding at once instead of leaving a null field
        // behind.
        view = (View) finder.findRequiredView(source, R.id.tv_lesson_name, "field 'tv_lesson_name'");
        target.tv_lesson_name = finder.castView(view, R.id.tv_lesson_name, "field 'tv_lesson_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_lesson_price, "field 'tv_lesson_price'");
        target.tv_lesson_price = finder.castView(view, R.id.tv_lesson_price, "field 'tv_lesson_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_point_price, "field 'tv_point_price'");
        target.tv_point_price = finder.castView(view, R.id.tv_point_price, "field 'tv_point_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_stock_num, "field 'tv_stock_num'");
        target.tv_stock_num = finder.castView(view, R.id.tv_stock_num, "field 'tv_stock_num'");
        view = (View) finder.findRequiredView(source, R.id.cv_container_lesson_shop, "method 'onClick'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not normally run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listener set on the container stays on the
        // view.
        target.tv_lesson_name = null;
        target.tv_lesson_price = null;
        target.tv_point_price = null;
        target.tv_stock_num = null;
    }
}
