/*
 * Generic RecyclerView adapter. Subclasses supply the holder in getHolder, and binding hands each
 * row's item to BaseHolder.setData.
 */
package com.syrilix.mba.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView的Adapter父类，子类只需在getHolder中创建BaseHolder
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected BaseActivity mContext;
    protected List<T> mData;
    protected LayoutInflater mLayoutInflater;

    public BaseAdapter(BaseActivity context, List<T> data) {
        mContext = context;
        mData = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 创建每一行的Holder
     */
    protected abstract BaseHolder getHolder(ViewGroup parent);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder.
        return getHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }
}
