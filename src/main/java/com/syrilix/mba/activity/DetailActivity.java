/*
 * Shows one fragment inside a detail screen, chosen by the ParamInfo passed in the launching
 * Intent under "paramInfo". initView inflates the layout, binds views, sets the toolbar title from
 * the ParamInfo and swaps the fragment into the container. The fragment comes from FragmentFactory
 * using info.clazz, and info.obj is passed to it as the "bundle" argument.
 */
package com.syrilix.mba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.ParamInfo;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.utils.cache.FragmentFactory;

public class DetailActivity extends BaseActivity {
    @Bind(R.id.fl_container_detail)
    FrameLayout fl_container;
    @Bind(R.id.fab_detail)
    FloatingActionButton mFab;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ViewUtil.inject(this);

        // 给fab赋值
        fab = mFab;

        // 默认的数据来自于Intent
        Intent intent = getIntent();
        ParamInfo info = (ParamInfo) intent.getSerializableExtra("paramInfo");
        // Without a ParamInfo the screen shows an error message and leaves the container empty.
        if (info == null) {
            ToastUtil.showSnackBar("程序内部错误");
        } else {
            initToolbar(info.title, null, true, false);

            redirectTo(getBaseFragment(info));
        }
    }

    @Nullable
    private BaseFragment getBaseFragment(ParamInfo info) {
        // May return null, which redirectTo skips.
        BaseFragment baseFragment = FragmentFactory.createFragment(info.clazz);

        // Arguments are attached only when there is an object to pass, so the fragment may have no
        // arguments at all.
        if (info.obj != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", info.obj);
            baseFragment.setArguments(bundle);
        }
        return baseFragment;
    }

    private void redirectTo(BaseFragment fragment) {
        if (fragment != null) {
            // replace() drops any fragment already in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container_detail, fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 如果onNewIntent的数据和原来的不同,就需要重新setIntent
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        rightOut();
    }

    public void hideToolbar() {
        Toolbar toolbar = getToolbar();
        // Falls back to looking up the toolbar view by id when the base class has not stored one.
        if (getToolbar() == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        toolbar.setVisibility(View.GONE);
    }

}
