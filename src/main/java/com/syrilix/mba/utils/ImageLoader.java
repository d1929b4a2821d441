package com.syrilix.mba.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * 加载本地图片
     *
     * @param resId     图片资源ID
     * @param imageView 显示图片控件
     */
    public static void loadToImg(int resId, ImageView imageView) {
        // Any exception is logged and swallowed, so a failed load never reaches the caller.
        try {
            Context context = UIUtil.getContext();
            Glide.with(context).load(resId)
                    .animate(android.R.anim.fade_in)
                    .into(imageView);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * 加载网络图片
     *
     * @param url 图片url地址
     * @param iv  显示图片ImageView
     */
    public static void loadToImg(String url, ImageView iv) {
        try {
            Context context = UIUtil.getContext();
            Glide.with(context)
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .into(iv);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * 加载网络图片
     *
     * @param url         图片url地址
     * @param defId       加载失败时显示图片的资源ID
     * @param imageView   显示图片ImageView
     */
    public static void loadToImg(String url, int defId, ImageView imageView) {
        // Uses the platform fade-in animation, the same one the other overloads use.
        loadToImg(url, defId, android.R.anim.fade_in, imageView);
    }

    /**
     * 加载网络图片
     *
     * @param url         图片url地址
     * @param defResId    加载失败时显示图片的资源ID
     * @param animationId 动画id
     * @param imageView   显示图片ImageView
     */
    public static void loadToImg(String url, int defResId, int animationId, ImageView imageView) {
        try {
            Context context = UIUtil.getContext();
            // Only this path sets an error image, so defResId shows when the url fails to load.
            // The other overloads set none.
            Glide.with(context).load(url)
                    .error(defResId)
                    .animate(animationId)
                    .into(imageView);
        } catch (Exception e) {
            // Errors are logged under TAG and not rethrown, as in the other overloads.
            LogUtil.e(TAG, e.toString());
        }
    }
}
