/*
 * Base RecyclerView holder. The constructor injects views from itemView, and each setData stores
 * the item and calls refreshView so the subclass redraws from mData.
 */
package com.syrilix.mba.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrilix.mba.utils.ViewUtil;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public T mData;
    protected final String TAG = getClass().getName();
    protected BaseActivity mContext;

    public BaseHolder(BaseActivity activity, View view) {
        super(view);
        mContext = activity;
        // initView runs inside the base constructor, before subclass field initializers, so
        // overrides must not rely on those fields.
        initView();
    }

    public void setData(T data) {
        mData = data;
        refreshView();
    }

    public T getData() {
        return mData;
    }

    protected abstract void refreshView();

    protected void initView() {
        ViewUtil.inject(this, itemView);
    }


}
