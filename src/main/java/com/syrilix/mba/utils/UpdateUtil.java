/*
 * Decides whether an UpdateInfo entry offers a new version, which it does when the entry has a
 * non-empty url, and presents an update dialog. showUpdateDialog reports a network error for a
 * missing entry and says the app is up to date for an empty url. Otherwise it posts a task that
 * runs after delayTime and shows the dialog built by getUpdateAlertDialog. That dialog's download
 * button hands the url to NetUtil.loadAPK.
 */
package com.syrilix.mba.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.UpdateInfo;
import com.syrilix.mba.utils.text.StringUtil;

public class UpdateUtil {
    /**
     * Holds the dialog most recently built by getUpdateAlertDialog. Both button handlers close
     * whichever dialog this field references at click time.
     */
    private static AlertDialog mAlertDialog;

    public static boolean hasNewVersion(UpdateInfo.DataEntity info) {
        return info != null && !StringUtil.isEmpty(info.url);
    }

    public static void showUpdateDialog(final BaseActivity activity, final UpdateInfo.DataEntity updateInfo, long delayTime) {
        if (updateInfo == null) {
            ToastUtil.showSnackBar("网络连接异常");
        } else if (StringUtil.isEmpty(updateInfo.url)) {
            UIUtil.showAlertDialog(activity, "已经是最新版本!");
        } else {
            // delayTime is handed to UIUtil.postDelayed, and the dialog is built only when the
            // task runs, not at call time.
            UIUtil.postDelayed(new Runnable() {
                public void run() {
                    AlertDialog alertDialog = getUpdateAlertDialog(activity, updateInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                }
            }, delayTime);
        }
    }

    public static AlertDialog getUpdateAlertDialog(final Context ctx, final UpdateInfo.DataEntity updateInfo) {
        // An entry with empty content is treated as a server or network fault, and null is
        // returned; showUpdateDialog checks for that. updateInfo itself must be non-null here.
        if (StringUtil.isEmpty(updateInfo.content)) {
            ToastUtil.showSnackBar("服务器或网络异常");
            return null;
        }


        // The title joins the app name and versionName with no separator between them.
        mAlertDialog = new AlertDialog.Builder(ctx)
                .setTitle("发现新版本: " + UIUtil.getString(R.string.app_name) + updateInfo.versionName)
                .setMessage(updateInfo.content)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        NetUtil.loadAPK(ctx, updateInfo.url);
                        mAlertDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mAlertDialog.cancel();
                    }
                })
                .create();
        return mAlertDialog;
    }
}
