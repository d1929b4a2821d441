/*
 * Abstract FrameLayout that stacks loading, error, empty and success views and makes visible only
 * the one matching an integer state. show() moves an idle, failed or empty pager to LOADING and
 * runs the subclass's load() on a long-task pool. A LoadTask hands the returned LoadResult back to
 * the main thread, which stores it in mState and calls showPager() to update visibility. The
 * success view is built lazily on the first LOAD_SUCCESS, and refresh() discards it so the next
 * success builds a new one.
 */
package com.syrilix.mba.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syrilix.mba.R;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;

public abstract class LoadingPager extends FrameLayout {
    /**
     * State codes held in mState; LoadResult maps its three constants onto the last three codes.
     */
    public static final int UN_LOADING = 1;
    public static final int LOADING = 2;
    public static final int LOAD_ERROR = 3;
    public static final int LOAD_EMPTY = 4;
    public static final int LOAD_SUCCESS = 5;
    /**
     * Current state, one of the codes above; init() sets it to UN_LOADING before any view is
     * shown.
     */
    private int mState;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccessView;

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingPager(Context context) {
        super(context);
        init(context);
    }

    /*初始化*/
    private void init(Context context) {
        mState = UN_LOADING;
        /*1.实现loading状态布局*/
        mLoadingView = createLoadingView();
        if (mLoadingView != null)
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        /*2.实现错误状态布局*/
        mErrorView = createErrorView();
        if (mErrorView != null)
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        /*3.实现空状态布局*/
        mEmptyView = createEmptyView();
        if (mEmptyView != null)
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        /*4.校正布局显示*/
        showSafePager();
    }

    /*校验显示隐藏*/
    private void showSafePager() {
        UIUtil.runInMainThread(new Runnable() {
            @Override
            public void run() {
                showPager();
            }
        });
    }

    /*显示隐藏*/
    protected void showPager() {
        // The loading view covers both the not-started and in-progress states, so a fresh pager
        // shows it before show() is ever called.
        if (mLoadingView != null)
            mLoadingView.setVisibility(mState == UN_LOADING || mState == LOADING ? VISIBLE : INVISIBLE);
        if (mErrorView != null)
            mErrorView.setVisibility(mState == LOAD_ERROR ? VISIBLE : INVISIBLE);
        if (mEmptyView != null)
            mEmptyView.setVisibility(mState == LOAD_EMPTY ? VISIBLE : INVISIBLE);
        /* 5.实现成功状态布局 */
        if (mState == LOAD_SUCCESS && mSuccessView == null) {
            mSuccessView = createLoadSuccessView();
            if (mSuccessView == null) {//成功状态布局为空，展示错误
                // The error view is shown; its reload button starts a new load.
                mState = LOAD_ERROR;
                // Re-running with LOAD_ERROR leaves only the error view visible, and the return
                // skips the success-view check below.
                showPager();
                return;
            }
            addView(mSuccessView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSuccessView != null)
            mSuccessView.setVisibility(mState == LOAD_SUCCESS ? VISIBLE : INVISIBLE);
    }

    /*创建空状态视图*/
    private View createEmptyView() {
        // A null from the subclass falls back to the default empty layout.
        View emptyView = getEmptyView();
        if (emptyView == null) {
            return UIUtil.inflate(R.layout.pager_loading_empty);
        }
        return emptyView;
    }

    /*创建空状态视图*/
    protected abstract View getEmptyView();

    /*创建错误状态视图*/
    private View createErrorView() {
        // The error layout must contain a MyButton with id btn_reload, since the lookup is cast
        // and used with no null check.
        View errorview = UIUtil.inflate(R.layout.pager_loading_error);
        MyButton btn_reload = (MyButton) errorview.findViewById(R.id.btn_reload);
        btn_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return errorview;
    }

    /*创建加载状态视图*/
    private View createLoadingView() {
        int layoutId = R.layout.pager_loading_loading;
        // Devices below API 14 get a separate loading layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            layoutId = R.layout.pager_loading_loading_8;
        return UIUtil.inflate(layoutId);
    }

    /*显示隐藏*/
    public void show() {
        // Error and empty are reset so calling show() again retries. LOADING and LOAD_SUCCESS skip
        // the block and only refresh visibility, so repeated calls during a load start no second
        // task.
        if (mState == LOAD_ERROR || mState == LOAD_EMPTY)
            mState = UN_LOADING;
        if (mState == UN_LOADING) {
            mState = LOADING;
            ThreadManager.getLongPool().execute(new LoadTask());
        }
        showSafePager();
    }

    /*重新加载*/
    public void refresh() {
        // Going back to UN_LOADING lets show() start a new load even after a success. The old
        // success view is detached and dropped so the next success builds a fresh one.
        mState = UN_LOADING;
        if (mSuccessView != null) {
            ViewUtil.removeSelfFromParent(mSuccessView);
            mSuccessView = null;
        }
        show();
    }

    /*枚举类*/
    public enum LoadResult {
        LOAD_ERROR(LoadingPager.LOAD_ERROR),
        LOAD_EMPTY(LoadingPager.LOAD_EMPTY),
        LOAD_SUCCESS(LoadingPager.LOAD_SUCCESS);
        /**
         * Code matching the LoadingPager constant of the same name; LoadTask copies it into
         * mState.
         */
        int result;

        LoadResult(int result) {
            this.result = result;
        }

        public int getValue() {
            return result;
        }
    }

    /*抽象方法*/

    /*实现数据的加载*/
    public abstract LoadResult load();

    /*创建成功布局*/
    protected abstract View createLoadSuccessView();

    /*实现数据的加载*/
    private class LoadTask implements Runnable {
        @Override
        public void run() {
            // load() runs on the pool thread, so it may block but must not touch views. It must
            // return a non-null result, or getValue() below throws on the main thread.
            final LoadResult result = load();
            // The state write and the visibility update are both handed to the main thread.
            UIUtil.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    mState = result.getValue();
                    showSafePager();
                }
            });
        }
    }
}
