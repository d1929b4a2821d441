/*
 * Downloads an APK from the URL in the start intent's "updateInfo" extra, shows its progress in a
 * non-cancelable dialog, and opens the system package installer once the file exists. The shared
 * context from UIUtil is used for the dialog; when that context is MainActivity, its floating
 * action button becomes a handle for reopening a hidden dialog. The download callback creates the
 * dialog in onStart, updates it in onLoading, and then either onSuccess or onFailure dismisses it,
 * hides the button and stops the service.
 */
package com.syrilix.mba.service;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.syrilix.mba.R;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.protocol.DownloadProtocol;
import com.syrilix.mba.utils.FileUtil;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.animation.AnimationUtil;
import com.syrilix.mba.utils.text.StringUtil;

import java.io.File;

public class ApkUpdateService extends Service {
    private final String TAG = "ApkUpdateService";
    private ProgressDialog progressDialog;
    /**
     * Set only when the shared context is MainActivity, so every use checks it for null.
     */
    private FloatingActionButton fab_normal;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The button is looked up again on every start command.
        Context context = UIUtil.getContext();
        if (context instanceof MainActivity) {
            MainActivity homeActivity = (MainActivity) context;
            fab_normal = homeActivity.getFab();
        }
        if (intent != null) {
            String url = intent.getStringExtra("updateInfo");
            // With a missing or empty URL no download starts.
            if (!StringUtil.isEmpty(url)){
                download(url);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Keeps the text after the last '/', cuts at its last dot and adds ".apk", so
     * "files/app.v2.zip" gives "app.v2.apk". With no '/', lastIndexOf gives -1, so the whole
     * string is used.
     */
    private String getFileName(String url){
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (fileName.lastIndexOf(".") >= 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName+".apk";
    }

    private void download(String url) {
        // This deletes and recreates the download directory before the download starts.
        final String downloadDir = getFilePath(url);

        DownloadProtocol download = new DownloadProtocol(url);
        download.download(downloadDir, new DownloadProtocol.DownloadCallback() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                File downloadFile = new File(downloadDir);
                if (downloadFile.exists()) {
                    // Slides the button off screen before the installer takes over.
                    showFab(false);
                    Uri uri = Uri.fromFile(downloadFile);
                    Intent installIntent = new Intent();
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setAction(Intent.ACTION_VIEW);
                    installIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(installIntent);
                } else {
                    LogUtil.e("update：=============文件不存在=============");
                }
                setFabVisibility(View.GONE);
                stopSelf();
            }

            @Override
            public void onFailure(Exception e, String message) {
                ToastUtil.showSnackBar("网络异常");
                LogUtil.e(TAG, e);
                progressDialog.dismiss();
                setFabVisibility(View.GONE);
                // Removes the partly written file.
                FileUtil.deleteFile(new File(downloadDir));
                stopSelf();
            }

            @Override
            public void onLoading(int total, int current) {
                // Dividing as double avoids integer division, so 512 of 2048 bytes gives 25 rather
                // than 0.
                int currentProgress = (int) (current / (double) total * 100);
                progressDialog.setProgress(currentProgress);
            }
        });
    }

    private void setFabVisibility(int visibility) {
        if (fab_normal != null) {
            fab_normal.setVisibility(visibility);
        }
    }


    private void showProgress() {
        progressDialog = new ProgressDialog(UIUtil.getContext());
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("版本升级");
        progressDialog.setMessage("正在下载新版本安装包...");
        progressDialog.setIcon(R.mipmap.ic_cloud_download_white_24dp);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        // The dialog closes when this button is pressed and the download continues. The button
        // then slides in, and a click on it slides it away and shows the same dialog again, with
        // its progress kept.
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "隐藏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFab(true);
                if (UIUtil.getContext() instanceof MainActivity) {
                    if (fab_normal != null) {
                        fab_normal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFab(false);
                                progressDialog.show();
                            }
                        });
                    }
                }
            }
        });
        progressDialog.show();
    }

    /**
     * Showing slides the button up from screen height to its place over 800 ms. Hiding moves it
     * down by the screen height minus its top, which puts it just below the screen.
     */
    private void showFab(boolean isShowFab) {
        if (fab_normal != null) {
            if (isShowFab) {
                fab_normal.setVisibility(View.VISIBLE);
                AnimationUtil.setTranslationY(fab_normal, UIUtil.getScreenHeight(), 0, 800, 0);
            } else {
                int top = fab_normal.getTop();
                int screenHeight = UIUtil.getScreenHeight();
                int distance = screenHeight - top;
                AnimationUtil.setTranslationY(fab_normal, 0, distance, 800, 0);
                // From API 14 on, the same move is also run through the view's property animator.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    fab_normal.animate().translationY(distance).setDuration(800).start();
                }
            }
        }

    }


    /**
     * The directory is emptied so that only the new APK remains. The file name is appended
     * straight to the directory string, with no separator added here. The result of mkdirs is only
     * logged.
     */
    private String getFilePath(String url) {
        String dir_update = FileUtil.getDownloadDir();
        FileUtil.deleteFile(new File(dir_update));
        File file = new File(dir_update);
        if (!file.exists()) {
            LogUtil.d(TAG, Boolean.toString(file.mkdirs()));
        }
        return dir_update + getFileName(url);
    }
}
