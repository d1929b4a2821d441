/*
 * File cache of strings in the ACache folder under the app cache directory. put writes a key's
 * UTF-8 bytes to a file named after the key, and getAsString reads them back. Both log errors
 * instead of throwing.
 */
package com.syrilix.mba.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 简单的文件缓存：应用缓存目录下每个key一个文件
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
        // mkdirs returns false for a directory that already exists, which does no harm, so get can
        // be called repeatedly.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // Opening the stream truncates an existing file, so put replaces any earlier value for
            // the key.
            out = new FileOutputStream(new File(mDir, key));
            out.write(value.getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            IOUtil.close(out);
        }
    }

    /**
     * 没有缓存时返回null
     */
    public String getAsString(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] bytes = IOUtil.readStream(new FileInputStream(file));
            return bytes == null ? null : new String(bytes, "UTF-8");
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }
}
