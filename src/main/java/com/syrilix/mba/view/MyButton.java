/*
 * Button whose background can be set in code to a solid color with rounded corners.
 */
package com.syrilix.mba.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 可以直接设置圆角背景颜色的按钮
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置背景的填充颜色(圆角4dp)
     *
     * @param color 颜色值，不是资源id
     */
    public void setColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Converts 4 dp to pixels, for example 8 px at density 2.
        drawable.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        drawable.setColor(color);
        // Each call builds a new drawable, replacing any earlier background.
        setBackgroundDrawable(drawable);
    }
}
