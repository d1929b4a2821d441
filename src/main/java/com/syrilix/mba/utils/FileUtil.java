/*
 * File helpers working from the Application context: a recursive delete, and paths in the app's
 * external files directories for downloads and photos.
 */
package com.syrilix.mba.utils;

import android.content.Context;
import android.os.Environment;

import com.syrilix.mba.base.BaseApplication;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 删除文件，目录连同其中内容一起删除
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because a directory must be empty before delete
                // succeeds. Their results are not checked, so the return value reports only the
                // top file.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * 更新包下载目录(外部存储)，以分隔符结尾
     */
    public static String getDownloadDir() {
        Context ctx = BaseApplication.getApplication();
        return ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    }

    /**
     * 每次拍照一个新文件(外部存储)
     */
    public static File getTempMediaFile() {
        Context ctx = BaseApplication.getApplication();
        File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
