package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.utils.cache.FragmentFactory;
import com.syrilix.mba.view.LoadingPager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.school.SchoolServer;

/**
 * Runs the app under Robolectric against the web-service stand-in, which starts once per JVM and
 * points ConstantNetUtil at itself before any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        SchoolServer.startOnce();
    }

    @Before
    public void resetAppStatics() {
        // These live in static fields, which Robolectric keeps from one test to the next.
        FragmentFactory.destroyFragments();
        BaseApplication.hasLoginOn = false;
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
