/*
 * ListView adapter base over a list of items. The item id is simply the position, a null list
 * counts as empty, and getView is left to subclasses.
 */
package com.syrilix.mba.base;

import java.util.List;

/**
 * ListView的Adapter父类，子类只需实现getView
 */
public abstract class MyBaseAdapter<T> extends android.widget.BaseAdapter {
    public List<T> mData;

    public MyBaseAdapter(List<T> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
