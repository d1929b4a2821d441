/*
 * Base for fragments that inflate an optional injected layout and then either wrap their content
 * in a LoadingPager or return it directly. onCreateView builds each view once and reuses it when
 * the fragment's view is recreated, detaching it from its old parent first. In the pager path, the
 * pager calls back into the subclass's load, createLoadSuccessView and getEmptyView. check maps a
 * loaded object to error, empty or success, which subclasses can return from load.
 */
package com.syrilix.mba.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.LoadingPager.LoadResult;

import java.util.List;

/**
 * 所有继承自Fragment的父类，集合了Fragment所需的一些公共的方法和操作
 */

public abstract class BaseFragment<T> extends Fragment {
    /**
     * Holds the runtime subclass's name, not BaseFragment.
     */
    protected final String TAG = getClass().getName();

    public List<T> mData;
    protected BaseActivity mContext;
    protected BaseFragment mFragment;
    protected View mView;
    /**
     * 需要重写getInjectRes (返回非0的layout_id即注解)
     */
    protected int getInjectRes() {
        // Returning 0 skips both inflation and injection, so mView stays null and onDestroy does
        // not unbind.
        return 0;
    }

    protected RecyclerView mRecyclerView;

    /**
     * ContentView实际是LoadingPager。 包含：页面加载的进度条 加载失败的页面 空页面 mSuccessView
     */
    private LoadingPager mContentView;
    private View mSuccessView;
    private boolean mShowing = false;

    /**
     * 初始化上下文和Fragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mContext == null) {
            // The cast requires the host activity to extend BaseActivity; any other host throws
            // ClassCastException.
            mContext = (BaseActivity) getActivity();
        }

        if (mFragment == null) {
            mFragment = this;
        }
    }

    /**
     * 1、初始化当前Fragment的根布局View ，然后初始化ButterKnife的注解控件
     * 2、如果显示加载页面，返回LoadingPager，根据加载结果切换View(Loading、Empty、Error、Success)
     * 3、否则直接加载数据并返回SuccessView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 只初始化一次mView
        if (mView == null) {
            // mView is not what onCreateView returns. It is kept for subclass code and is built
            // only once.
            mView = injectView(inflater, container);
        }

        if (showLoadingProgress()) {
            if (mContentView == null) {
                // The anonymous pager forwards its three hooks to this fragment, so the subclass's
                // load runs whenever the pager loads.
                mContentView = new LoadingPager(mContext) {
                    // 创建加载成功的View
                    @Override
                    protected View createLoadSuccessView() {
                        return BaseFragment.this.createLoadSuccessView();
                    }

                    // 实现子类中设置的空View
                    @Override
                    protected View getEmptyView() {
                        return BaseFragment.this.getEmptyView();
                    }

                    // 加载数据，返回load方法
                    @Override
                    public LoadResult load() {
                        return BaseFragment.this.load();
                    }
                };
                // 显示加载的界面
                mContentView.show();
                LogUtil.d(TAG, "is showing....");
            } else {
                // 如果已经初始化，就不用再次加载动画，避免重新请求URL加载，只需要从原来的父布局中剔除即可
                ViewUtil.removeSelfFromParent(mContentView);
            }
            return mContentView;
        } else {
            if (mData == null) {
                // Without the pager, load runs directly in onCreateView on the main thread, and
                // only while mData is null. Its LoadResult is ignored.
                load();
            }

            if (mSuccessView == null) {
                // Created once and reused. Later calls detach it from its previous parent, since a
                // view cannot have two parents.
                mSuccessView = createLoadSuccessView();
            } else {
                // mSuccessview一直存在，当切换fragment的时候，不会销毁
                // 如果不显示预加载页面，就要先从父布局剔除
                ViewUtil.removeSelfFromParent(mSuccessView);
            }
        }
        return mSuccessView;
    }

    /**
     * 初始化当前页面的View
     */
    private View injectView(LayoutInflater inflater, ViewGroup container) {
        View view = null;
        int res = getInjectRes();
        if (res != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            view = inflater.inflate(res, container, false);
            ViewUtil.inject(this, view);
        }
        return view;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Does nothing when no pager was created, for example when showLoadingProgress returns
        // false.
        if (mContentView != null) {
            mContentView.refresh();
        }
    }

    /**
     * 根据数据判断加载结果
     *
     * @param obj
     * @return
     */
    public LoadResult check(Object obj) {
        // The checks run in order: null is an error, an empty List is empty, a BaseInfo whose
        // result is not "success" is an error, and anything else succeeds. For example, a BaseInfo
        // with result "fail" gives LOAD_ERROR, and an empty ArrayList gives LOAD_EMPTY.
        if (obj == null) {
            return LoadResult.LOAD_ERROR;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            if (list.size() == 0) {
                return LoadResult.LOAD_EMPTY;
            }
        }

        // The literal comes first in equals, so a null result counts as an error instead of
        // throwing.
        if (obj instanceof BaseInfo && !"success".equals(((BaseInfo) obj).result)) {
            return LoadResult.LOAD_ERROR;
        }

        return LoadResult.LOAD_SUCCESS;
    }

    protected boolean checkDataAvailable(List<? extends Object> data) {
        LoadResult result = check(data);
        // An empty list still counts as available; for a plain list argument, only null yields
        // LOAD_ERROR.
        if (result == LoadResult.LOAD_ERROR) {
            LogUtil.e(TAG, "数据加载失败");
            return false;
        }
        return true;
    }

    /**
     * 加载本地数据和网络数据
     *
     * @return
     */
    protected abstract LoadResult load();

    /**
     * 创建加载成功的View
     *
     * @return
     */
    protected abstract View createLoadSuccessView();

    /**
     * 需要时返回子类的自定义的 空页面结果
     *
     * @return
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * 是否显示加载动画,true则显示LoadingPager 子类可以重写设为false
     */
    protected boolean showLoadingProgress() {
        return true;
    }

    public void setDate(List<T> data) {
        // Setting non-null data before onCreateView makes the non-pager path skip load.
        mData = data;
    }

    @Override
    public void onDestroy() {
        // butterKnife解绑
        if (getInjectRes() != 0) {
            // Unbinds only when getInjectRes is nonzero, matching injectView, which injects only
            // then. getInjectRes must therefore return the same value both times.
            ButterKnife.unbind(this);
        }

        super.onDestroy();
    }
}
