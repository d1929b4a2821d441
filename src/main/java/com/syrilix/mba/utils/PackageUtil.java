/*
 * Device and package info read through the Application context: a device id from ANDROID_ID with a
 * stored UUID as backup, and the app's own version name and code.
 */
package com.syrilix.mba.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.utils.costant.ConstantUtil;

import java.util.UUID;

/**
 * 设备与安装包信息
 */
public class PackageUtil {

    /**
     * 机器码：ANDROID_ID，取不到时用本次安装生成的UUID，不会为null
     */
    public static String getIMEI() {
        Context ctx = BaseApplication.getApplication();
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getUUID();
    }

    /**
     * 安装后第一次调用时生成并保存，之后不变
     */
    public static synchronized String getUUID() {
        // synchronized stops two threads from each creating a different UUID. putString uses
        // apply, so the new value is readable at once even before it reaches disk.
        String uuid = SharedUtil.getString(ConstantUtil.UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SharedUtil.putString(ConstantUtil.UUID, uuid);
        }
        return uuid;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // If the package lookup fails, the name is "" and the code is 0 instead of an exception.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context ctx = BaseApplication.getApplication();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }
}
