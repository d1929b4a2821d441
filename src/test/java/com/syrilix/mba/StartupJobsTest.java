/*
 * These tests cover the later start from the splash, the update check from Me with its APK
 * download and installer intent, and the about page's dial. The properties mba.stub.versionCode
 * and mba.stub.apk change what the server answers; each is cleared in a finally block so later
 * tests get the default answer. acceptTheUpdate returns the service intent that download then
 * runs, and dialogShows reads the latest dialog.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.activity.SplashActivity;
import com.syrilix.mba.fragment.MeAboutUsFragment;
import com.syrilix.mba.service.ApkUpdateService;
import com.syrilix.mba.utils.FileUtil;
import com.syrilix.mba.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Issue 8: a later start skips the guide and offers the update, check for update with the APK
 * download, about us. (The guide on a first start is in AppStartTest.)
 */
public class StartupJobsTest extends AppTest {

    @Test
    public void laterStartOffersTheUpdateFromTheAddressExtra() {
        SharedUtil.putBoolean("is_first_login", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // peek leaves the intent queued, so next() can still take it and assert MainActivity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(MainActivity.class);
        // The looper runs 1500 ms before the latest dialog is read for the update offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本: MBA课程2.0") && shown.contains("新增课程播放记录"));
    }

    @Test
    public void checkForUpdateOffersOnlyANewVersionAndDownloadsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the stand-in answers the app's own versionCode: no download offered
        System.setProperty("mba.stub.versionCode", "1");
        // The finally block clears the property even if the wait fails.
        try {
            meRow(main, 4);
            waitFor(() -> dialogShows("已经是最新版本!"));
        } finally {
            System.clearProperty("mba.stub.versionCode");
        }
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog and finding no started service shows that no download began.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // With the property cleared, the same row now gets the new version offer.
        Intent service = acceptTheUpdate(main);
        assertEquals(ApkUpdateService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("updateInfo").endsWith("/download/mba_2.apk"));

        download(service);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File apk = new File(FileUtil.getDownloadDir() + "mba_2.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file shows the download was written before the installer was started.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void updateAddressWithoutAnExtensionDownloadsAsAnApk() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The address has no extension, yet the test expects the saved file to be named mba_2.apk.
        System.setProperty("mba.stub.apk", "download/mba_2");
        try {
            download(acceptTheUpdate(main));
        } finally {
            System.clearProperty("mba.stub.apk");
        }
        File apk = new File(FileUtil.getDownloadDir() + "mba_2.apk");
        assertEquals(Uri.fromFile(apk), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertTrue(apk.length() > 0);
    }

    /** Me → "check for update", then the offer's confirm: the download service the app starts. */
    private static Intent acceptTheUpdate(MainActivity main) {
        meRow(main, 4);
        waitFor(() -> dialogShows("发现新版本"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted, so the service start is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Runs the download service until it starts the installer. */
    private static void download(Intent service) {
        // create() and then startCommand(0, 0) run the service as a real start would; the test
        // polls because it cannot tell when the installer will be started.
        Robolectric.buildService(ApkUpdateService.class, service).create().startCommand(0, 0);
        // peek leaves the installer intent for the caller to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void aboutUsDialsTheTappedNumberAfterTheConfirm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meRow(main, 5);
        DetailActivity about = next(DetailActivity.class);
        waitFor(() -> loaded(about.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail)));
        Fragment f = about.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail);
        assertTrue(f instanceof MeAboutUsFragment);
        assertEquals("关于我们", about.getToolbarTitle());

        // The second phone view is expected to dial tel:01000000002 after the confirm.
        f.getView().findViewById(R.id.tv_phone_two).performClick();
        assertTrue(dialogShows("确定要联系客服吗?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:01000000002"), dial.getData());
    }

    /**
     * Returns false while no dialog exists yet or the latest one is hidden, so it can be used both
     * inside waitFor and directly.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }
}
