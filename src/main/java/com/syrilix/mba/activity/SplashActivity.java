/*
 * Routes the app start. On first launch it opens the guide screen through DetailActivity and
 * closes itself. Otherwise it runs CheckUpdateProtocol and then opens MainActivity whatever the
 * result, passing the update data only when the check succeeded.
 */
package com.syrilix.mba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.UpdateInfo;
import com.syrilix.mba.fragment.GuideFragment;
import com.syrilix.mba.protocol.CheckUpdateProtocol;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;

/**
 * 启动页：第一次启动显示引导页，否则检查更新后进入主页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to true, so a missing preference counts as a first launch.
        if (SharedUtil.getBoolean("is_first_login", true)) {
            // 引导页离开时写入is_first_login=false并打开MainActivity
            UIUtil.gotoDetailActivity(null, GuideFragment.class, "引导");
            finish();
        } else {
            // Both callbacks end in gotoMain, so a failed check still reaches the main screen,
            // just without update data.
            new CheckUpdateProtocol().execute(new BaseProtocol.Callback<UpdateInfo.DataEntity>() {
                @Override
                protected void onSuccess(UpdateInfo.DataEntity data) {
                    gotoMain(data);
                }

                @Override
                protected void onFailed(UpdateInfo.DataEntity data) {
                    gotoMain(null);
                }
            });
        }
    }

    /**
     * 进入主页，有更新信息时放在"address"中，由MainActivity提示更新
     */
    private void gotoMain(UpdateInfo.DataEntity info) {
        Intent intent = new Intent(this, MainActivity.class);
        if (info != null) {
            intent.putExtra(ConstantUtil.ADDRESS, info);
        }
        startActivity(intent);
        finish();
    }
}
