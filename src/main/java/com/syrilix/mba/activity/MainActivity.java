/*
 * Hosts the app's main screen, where a RadioGroup of tabs swaps fragments inside
 * fl_container_home. Each tab's fragment comes from FragmentFactory, keyed by the checked button's
 * child index. initView inflates the layout and toolbar, and initData then wires the tab listener,
 * selects the first tab and may show an update dialog based on the launching intent. Leaving the
 * screen takes a second back press within two seconds while the snackbar prompt is still visible.
 */
package com.syrilix.mba.activity;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.UpdateInfo;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.UpdateUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.utils.cache.FragmentFactory;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set in initData; back handling and tab switching both use it, so neither may run before
     * initData.
     */
    private FragmentManager mFragmentManager;
    //保存当前选中选项卡的索引
    private int mCurrentIndex;
    //记录退出时间
    private long mLastQuitTime;
    //2s再点退出
    public static final int TIME_INTERVAL_QUITE = 2 * 1000;
    /**
     * Filled by MainActivity$$ViewBinder.bind, which assigns this field directly, so it cannot be
     * private.
     */
    @Bind(R.id.main_radio) RadioGroup main_radio;
    private BaseFragment currentFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        ViewUtil.inject(this);
        fab = (FloatingActionButton) findViewById(R.id.fab_normal);
        initToolbar(UIUtil.getString(R.string.app_name), null, false, true);
    }

    @Override
    protected void initData() {
        mFragmentManager = getSupportFragmentManager();
        main_radio.setOnCheckedChangeListener(this);
        currentFragment=FragmentFactory.createFragment(FragmentFactory.TAB_HOME);
        // The listener is registered just above, so this check fires onCheckedChanged and loads
        // the first tab's fragment.
        main_radio.check(R.id.rb_lesson);

        // 检测更新
        UpdateInfo.DataEntity updateInfo=(UpdateInfo.DataEntity) getIntent().getSerializableExtra("address");
        if (UpdateUtil.hasNewVersion(updateInfo)){
            UpdateUtil.showUpdateDialog(mContext, updateInfo, 1500L);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fragments cached by FragmentFactory and resets the global login flag when
        // the main screen is destroyed.
        FragmentFactory.destroyFragments();
        BaseApplication.hasLoginOn = false;
    }

    @Override
    public void onBackPressed() {
        //防止退出太快
        long currTime = System.currentTimeMillis();
        // A prompt is shown when the last press is over two seconds old or the snackbar has gone.
        // For example, presses at 0 ms and 1500 ms with the snackbar still up exit, while a second
        // press at 2500 ms prompts again. Each prompting press also pops one back-stack entry if
        // any exist.
        if (currTime - mLastQuitTime > TIME_INTERVAL_QUITE || !ToastUtil.isSnackBarShowing()) {
            mLastQuitTime = currTime;
            ToastUtil.showSnackBar("再按一次退出程序");
            int bsCount = mFragmentManager.getBackStackEntryCount();
            if (bsCount > 0) {
                mFragmentManager.popBackStackImmediate();
            }
        } else {
            super.onBackPressed();
        }
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // mCurrentIndex starts at 0, so the first change resets child 0's colour before
        // highlighting the new button.
        RadioButton lastBtn = (RadioButton) group.getChildAt(mCurrentIndex);
        lastBtn.setTextColor(UIUtil.getValueOfColorAttr(R.attr.text_color));
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        button.setTextColor(UIUtil.getColor(R.color.main));
        mCurrentIndex = group.indexOfChild(button);
        // The child index goes straight to FragmentFactory, so the order of radio buttons in the
        // layout decides which fragment each tab shows.
        currentFragment=FragmentFactory.createFragment(mCurrentIndex);
        switchFragment(currentFragment);
    }

    private void switchFragment(BaseFragment fragment) {
        //清空后退栈
        mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceTab(fragment);
    }

    private void replaceTab(BaseFragment fragment) {
        mFragmentManager.beginTransaction().replace(R.id.fl_container_home, fragment).commit();
    }
}
