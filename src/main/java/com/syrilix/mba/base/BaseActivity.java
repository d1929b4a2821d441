/*
 * Base for the app's activities. onCreate requests content transitions before super.onCreate, then
 * calls initView and after that initData, so data setup can rely on the views. The lifecycle
 * callbacks keep a static reference to the resumed activity, add it to BaseApplication on resume
 * and remove it on stop, and report to MobclickAgent. It also builds the Toolbar (title, back
 * arrow, optional menu) and slides the toolbar's children in. A static touch lock swallows
 * unhandled touches for about half a second after rightOut.
 */
package com.syrilix.mba.base;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.syrilix.mba.R;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.animation.AnimationUtil;

/**
 * 所有继承自Activity的父类，集合了Activity所需的一些公共的方法和操作
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onResume and cleared in onPause, so it is null while no BaseActivity is resumed.
     * Being static, it is shared by every subclass.
     */
    public static BaseActivity mForegroundActivity = null;
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    private boolean mIsShowMenu; // 是否显示Toolbar右侧的Menu
    /**
     * Refers to this activity itself and is assigned in onCreate. Anonymous listeners and
     * subclasses use it as the context.
     */
    public BaseActivity mContext;
    private TextView tv_titile_content;
    private ImageButton btn_other;
    private AlertDialog alertDialog;

    public FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 开启 5.0 以上窗口切换的过场动画 (使用 Explode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before any content is added. That is why this runs
            // before super.onCreate and initView.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // initData does nothing unless a subclass overrides it.
        initView();
        initData();
    }

    protected void initData() {
    }

    protected abstract void initView();

    @Override
    protected void onResume() {
        mForegroundActivity = this;
        // Paired with removeActivity in onStop, so the activity is registered between a resume and
        // the next stop.
        BaseApplication.addActivity(mContext);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mForegroundActivity = null;
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        BaseApplication.removeActivity(mContext);
        super.onStop();
    }

    ///// 监听是所有的Activity的子类使用 android 自带的onBackPressed的操作对应 /////////////////
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, finishAfterTransition plays the Explode exit transition set
            // in onCreate instead of finishing at once.
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    ///// 使其它类可以更新mForegroundActivity成员 ///////////////////////
    public void setmForegroundActivity(BaseActivity activity) {
        mForegroundActivity = activity;
    }
    /////////////////// 右侧移入 ////////////////////
    public void rightIn() {
        overridePendingTransition(R.anim.enterin, R.anim.enterout);
    }

    /////////////////// 右侧移出 1、不可连续点击 2、短时间内连续点击按钮仅按照一次处理///////////////////////
    public void rightOut() {
        // The lock is set before the exit animation starts, so touches during it are ignored.
        runTouchLock();
        overridePendingTransition(R.anim.exitin, R.anim.exitout);
    }

    private void runTouchLock() {
        isTouchLock = true;
        // The reset is posted to the UI handler and clears the lock after 501 ms.
        UIUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isTouchLock = false;
            }
        }, 500+1);
    }

    /**
     * Static, so one rightOut blocks unhandled touches in every BaseActivity until the delayed
     * reset or clearLockAndFinish.
     */
    public static boolean isTouchLock = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. Returning true here
        // swallows those touches while the lock is on.
        if (isTouchLock) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /***
     * 标题栏设置
     * @param title
     * @param isBackExist
     * @param isOtherExist
     */
    public void initTitleBar(String title, boolean isBackExist, boolean isOtherExist) {
        // Passes a null subtitle. The third flag decides whether the right-hand menu is shown.
        initToolbar(title, null, isBackExist, isOtherExist);
    }

    /**
     * 使用toolbar，单独几个参数，所以抽出来单独用的
     *
     * @param title
     * @param subTitle
     * @param isBackExist
     */
    public void initToolbar(String title, String subTitle, boolean isBackExist, boolean showMenu) {
        // Stored so that onCreateOptionsMenu can later report whether the menu should appear.
        mIsShowMenu = showMenu;

        // The current layout must contain R.id.toolbar, so call this after initView has set the
        // content view.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(title);
        toolbar.setTitleTextColor(UIUtil.getColor(R.color.white_250));
        toolbar.setSubtitle(subTitle);
        toolbar.setSubtitleTextColor(UIUtil.getColor(R.color.white_250));
        // Making it the support action bar is what lets onCreateOptionsMenu inflate menu_main into
        // this toolbar.
        setSupportActionBar(toolbar);

        // 如果需要显示右侧Menu就设置就setOnMenuItemClickListener
        if(mIsShowMenu){
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    String msg = "";
                    // Only action_settings produces a message. Any other id leaves msg empty, so
                    // no snackbar appears, but the click is still reported as handled.
                    switch (item.getItemId()) {
                        case R.id.action_settings:
                            msg += "Click setting";
                            break;
                    }
                    if (!msg.equals("")) {
                        ToastUtil.showSnackBar(msg);
                    }
                    return true;
                }
            });
        }

        if (isBackExist) {
            toolbar.setNavigationIcon(R.mipmap.back_arrows);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // finish runs first. rightOut then overrides the pending transition with the
                   // exit animations and starts the touch lock.
                   finish();
                   rightOut();
                }
            });
        } else {
            toolbar.setNavigationIcon(null);
        }

    }

    private Toolbar toolbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * toolbar的标题，未初始化时返回"null"
     */
    public String getToolbarTitle() {
        String title = "null";
        if (toolbar != null) {
            // String.valueOf also turns a null title into the text "null".
            title = String.valueOf(toolbar.getTitle());
        }
        return title;
    }

    public void setTitleTextAnimation(float fromValue,float toValue,long duration) {

        if (toolbar != null) {
            // Every child except the last slides in from one toolbar height above over 800 ms,
            // staggered 200 ms per index; child 2 starts after 400 ms. The last child is handled
            // by setLastChildAnimation and ends the loop.
            int childCount = toolbar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = toolbar.getChildAt(i);
                if (i == childCount - 1) {
                    setLastChildAnimation(i, childView);
                    return;
                }
                AnimationUtil.setTranslationY(childView, -toolbar.getHeight(), 0, 800L, i * 200);
            }
        }else {
            return;
        }
    }
    public TextView getTitleView() {
        // Delegates to UIUtil with the current toolbar and index 0. It needs initToolbar to have
        // run first.
        return UIUtil.getToolbarTitleView(mContext, toolbar, 0);
    }


    /**
     * The last child uses ViewPropertyAnimator with a DecelerateInterpolator of factor 3. Its
     * offset is the toolbar's minimum height, not its current height. For example, with i = 3 the
     * slide starts after 600 ms.
     */
    private void setLastChildAnimation(int i, View childView) {
        // 小于16没有动画支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The view is first moved up, so animating translationY back to 0 slides it down into
            // place.
            childView.setTranslationY(-toolbar.getMinimumHeight());
            childView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(800).setStartDelay(i * 200)
            ;
        }
    }



    ///////////////// toolbar设置Fragment返回事件  ///////////////////
    public void setFragBackBtn() {
        // Replaces the back handler set by initToolbar, so the arrow pops the fragment back stack
        // instead of finishing the activity. toolbar must already be set by initToolbar.
        toolbar.setNavigationIcon(R.mipmap.back_arrows);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用popBackStackImmediate()比使用popBackStack()好，前者能立即更新
                if (getSupportFragmentManager() != null) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning false keeps the inflated menu hidden, so menu_main appears only when showMenu
        // was true.
        return mIsShowMenu;
    }

    public void clearLockAndFinish(){
        // Clears the shared static lock before finishing, so a pending lock from rightOut stops
        // blocking touches.
        isTouchLock=false;
        finish();
    }
}
