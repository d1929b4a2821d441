/*
 * Static view helpers: detach a view, request relayout up its parent chain, hit-test raw touch
 * coordinates, cast findViewById results, and build RecyclerViews with a vertical linear layout.
 * It also wraps ButterKnife binding and shows the point-shop dialog. getRecyclerView and
 * getTestView take their Context from UIUtil.getContext rather than from an activity.
 */
package com.syrilix.mba.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.PointShopLearnAdapter;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.utils.animation.AnimationUtil;

import java.util.List;

public class ViewUtil {

    /**
     * 把自己从父控件删除
     *
     * @param view
     */
    public static void removeSelfFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, leaves the call with no effect.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }

    /**
     * 从当前view向上查找，对尚未请求布局的父view请求重新布局
     *
     * @param view  刷新布局的开始点
     * @param isAll 是否一直到父布局
     */
    public static void requestLayoutParent(View view, boolean isAll) {
        // The walk climbs while parents are Views and stops at the first non-View parent. Parents
        // that already have a layout pending are skipped without counting. With isAll false the
        // walk stops after the first parent that actually received requestLayout; with true it
        // continues to the top.
        ViewParent parent = view.getParent();
        while (parent != null && parent instanceof View) {
            if (!parent.isLayoutRequested()) {
                parent.requestLayout();
                // 只需要刷新一次时停止
                if (!isAll) {
                    break;
                }
            }
            parent = parent.getParent();
        }
    }

    /**
     * 判断当前点击的手势是否在控件上
     *
     * @param ev   事件
     * @param view 控件
     * @return true 在控件上
     */
    public static boolean isTouchInView(MotionEvent ev, View view) {
        // Both the view position and the touch point are in screen coordinates, so the result does
        // not depend on which view received the event. Edges count as inside. For example, a 50x40
        // view at (100,200) contains a touch at (150,240).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float motionX = ev.getRawX();
        float motionY = ev.getRawY();
        return motionX >= location[0] && motionX <= location[0] + view.getWidth()
                && motionY >= location[1] && motionY <= location[1] + view.getHeight();
    }

    /**
     * The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
     * assigns the result.
     */
    public static <T extends View> T findViewById(View layout, int id) {
        return (T) layout.findViewById(id);
    }

    public static RecyclerView getRecyclerView(RecyclerView.Adapter adapter) {
        return getRecyclerView(null, adapter);
    }

    /**
     * A RecyclerView that is passed in has its layout manager, background, layout animation and
     * adapter replaced. A null one is created with the UIUtil context.
     */
    public static RecyclerView getRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {

        if(recyclerView  == null)recyclerView = new RecyclerView(getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The background color comes from the bg_layout theme attribute, resolved by UIUtil.
        recyclerView.setBackgroundColor(UIUtil.getValueOfColorAttr(R.attr.bg_layout));

        recyclerView.setLayoutAnimation(AnimationUtil.getAnimationController());

        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    public static Context getContext() {
        return UIUtil.getContext();
    }

    public static View getTestView(String text) {
        TextView textView = new TextView(UIUtil.getContext());
        textView.setText(text);
        // setTextSize with a bare number is in scaled pixels (sp).
        textView.setTextSize(38);
        textView.setBackgroundResource(R.color.main);
        textView.setTextColor(UIUtil.getColor(R.color.white_255));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public static void inject(Activity activity) {
        ButterKnife.bind(activity);
    }

    public static void inject(Object handler, View view) {
        ButterKnife.bind(handler, view);
    }

    public static void showPointShopLearnDialog(final BaseActivity context, List<String> strings) {
        // The dialog is shown before its window is adjusted, so the gravity, full-width size and
        // content set below apply to the window that is actually on screen.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_point_shop_item, null, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_point_shop);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The adapter receives the dialog so that item actions can close it.
        PointShopLearnAdapter adapter = new PointShopLearnAdapter(context, strings, alertDialog);
        // A span count of 1 makes the grid behave as a single-column list.
        GridLayoutManager lm = new GridLayoutManager(context, 1);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        rv.setBackgroundResource(R.mipmap.bg_point_shop_item);
        // Setting the window's content view replaces the AlertDialog's own layout with the
        // inflated point-shop layout, so the close button is the only built-in way to close it.
        alertDialog.getWindow().setContentView(view);
    }
}
