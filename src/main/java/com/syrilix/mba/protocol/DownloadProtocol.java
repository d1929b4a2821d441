/*
 * Downloads a URL either as one string on the calling thread or into a file on a background pool.
 * The constructor opens one HttpURLConnection, and every method reads from it. download hands the
 * work to ThreadManager's long pool. Each callback event (start, progress per chunk, success or
 * failure) is posted to UIUtil's handler.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.utils.FileUtil;
import com.syrilix.mba.utils.IOUtil;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.UIUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadProtocol {
    private final static String TAG = "DownloadProtocol";

    private String mURL;
    private HttpURLConnection urlcon;
    /**
     * Bytes written so far in the current file download. It is reset before the write loop and
     * read by the posted progress runnables.
     */
    private int mCurrentSize;

    public DownloadProtocol(String url) {
        mURL = url;
        // openConnection only prepares the connection; the request itself is made on the first
        // getInputStream or getContentLength call.
        urlcon = getConnection();
    }

    /**
     * Reads the whole body line by line and drops the line breaks, so "a\nb" comes back as "ab".
     * Errors are printed and whatever was read before them is returned, which is an empty string
     * when the request itself fails.
     */
    public String downloadAsString() {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = urlcon.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(is);
        }
        return sb.toString();
    }

    private HttpURLConnection getConnection() {
        HttpURLConnection urlcon = null;
        try {
            URL url = new URL(mURL);
            urlcon = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlcon;
    }

    public int getLength() {
        // getContentLength returns -1 when the server sends no length, and calling it makes the
        // request if it has not been made yet.
        return urlcon.getContentLength();
    }


    /**
     * A 4 KiB read buffer. Each read returns at most 4096 bytes, so a 10000-byte body takes at
     * least three reads and posts at least three progress events.
     */
    private static final int BUFFER_SIZE = 1024 * 4;

    /**
     * 异步下载
     */
    public void download(final String filePath, final DownloadCallback callback) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                down2sdcard(filePath, callback);
            }
        });
    }

    /**
     * Runs on the pool thread. A file already at filePath is deleted and created again, so the
     * download replaces it rather than adding to it.
     */
    private void down2sdcard(String filePath, final DownloadCallback callback) {
        BufferedOutputStream writer = null;
        InputStream is = null;
        File file = new File(filePath);
        byte[] buf = new byte[BUFFER_SIZE];
        try {
            UIUtil.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
            is = urlcon.getInputStream();
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }
            boolean newFile = file.createNewFile();
            // The creation result is only logged. FileOutputStream below creates or truncates the
            // file either way.
            LogUtil.d(TAG, "新建文件 [" + file.getName() + (newFile ? "] 成功" : "失败"));
            writer = new BufferedOutputStream(new FileOutputStream(file));
            mCurrentSize = 0;
            int size;
            while ((size = is.read(buf)) != -1) {
                mCurrentSize += size;
                writer.write(buf, 0, size);
                // Each runnable reads mCurrentSize when it runs on the handler's thread, not when
                // it is posted. A progress event can therefore report a count from a later chunk.
                UIUtil.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoading(urlcon.getContentLength(), mCurrentSize);
                    }
                });
            }
            is.close();
            UIUtil.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });

        } catch (final Exception e) {
            UIUtil.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(e, e.toString());
                }
            });
        } finally {
            // A failure to close the writer also posts onFailure, so a caller may receive
            // onFailure after onSuccess.
            IOUtil.close(is);
            if (writer != null) {
                try {
                    writer.close();
                } catch (final IOException e) {
                    UIUtil.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, e.toString());
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives download events on UIUtil's handler. onStart comes first, then onLoading once per
     * chunk with the content length and the bytes written so far, then onSuccess or onFailure.
     */
    public interface DownloadCallback {
        void onStart();

        void onLoading(int length, int curSize);

        void onSuccess();

        void onFailure(Exception e, String msg);
    }
}
