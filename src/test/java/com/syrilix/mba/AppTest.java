package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrilix.mba.activity.LoginActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.protocol.UnbindProtocol;
import com.syrilix.mba.utils.Md5Util;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.utils.cache.FragmentFactory;
import com.syrilix.mba.view.LoadingPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubs.school.SchoolServer;

/**
 * Runs the app under Robolectric against the web-service stand-in, which starts once per JVM and
 * points ConstantNetUtil at itself before any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The stand-in's demo account: 300 points, lesson 2012 bought, coupons MBA5, MBA10, MBA15 unused, USED20 used, OLD30 expired. */
    protected static final String DEMO_PHONE = "13800000000";
    private static final Random RANDOM = new Random();

    static {
        SchoolServer.startOnce();
    }

    @Before
    public void resetAppStatics() {
        // These live in static fields, which Robolectric keeps from one test to the next.
        FragmentFactory.destroyFragments();
        BaseApplication.hasLoginOn = false;
        BaseActivity.mForegroundActivity = null;
    }

    /** Lets the app's pool tasks finish within their own test, so that none posts into the next. */
    @After
    public void finishPoolTasks() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadManager.getLongPool();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** Runs the main looper until the condition holds: the protocols answer from pool threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens the activity the app started last, as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A phone number of a test's own: the stand-in keeps its accounts for the whole run. */
    protected static String newPhone() {
        return String.format("139%08d", RANDOM.nextInt(100000000));
    }

    /** Registers an account on the stand-in through its own calls (sendcode, then regist). */
    protected static void register(String phone, String password) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phoneno", phone);
        String code = new JSONObject(new String(NetUtil.post(ConstantNetUtil.URL_AUTHCODE_REGISTER, params)))
                .getString("data");
        params.put("vercode", code);
        params.put("password", Md5Util.md5Use(password));
        params.put("email", "student@school.example");
        assertEquals("success", new JSONObject(new String(NetUtil.post(ConstantNetUtil.URL_REGIST, params)))
                .getString("result"));
    }

    /** Logs in through LoginActivity as the user does: phone, password, then "bind this device". */
    protected static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(login::isFinishing);
    }

    /** A new account, logged in. */
    protected static String signUp() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        logIn(phone, "secret1");
        return phone;
    }

    /** The stand-in's demo account, logged in: each test has a device id of its own, so it is freed first. */
    protected static void logInDemo() {
        new UnbindProtocol(DEMO_PHONE, Md5Util.md5Use("123456")).load();
        logIn(DEMO_PHONE, "123456");
    }

    /** Clicks tab i once the shown tab has loaded, as the user sees it, and waits for tab i to load. */
    protected static Fragment tab(MainActivity main, int i) {
        waitFor(() -> loaded(main.getSupportFragmentManager().findFragmentById(R.id.fl_container_home)));
        ((RadioGroup) main.findViewById(R.id.main_radio)).getChildAt(i).performClick();
        Fragment tab = FragmentFactory.createFragment(i);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container_home) == tab && loaded(tab));
        return tab;
    }

    /** Clicks the Me tab's row (0 = my courses ... 5 = about us; the header is adapter row 0). */
    protected static void meRow(MainActivity main, int index) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) tab(main, 3).getView()).getChildAt(3);
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(index + 1) != null;
        });
        rv.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    /** True once the fragment shows its success view (LoadingPager adds it after its three state views). */
    protected static boolean loaded(Fragment fragment) {
        View v = fragment.getView();
        if (!(v instanceof LoadingPager)) {
            return v != null;
        }
        ViewGroup pager = (ViewGroup) v;
        return pager.getChildCount() == 4 && pager.getChildAt(3).getVisibility() == View.VISIBLE;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
