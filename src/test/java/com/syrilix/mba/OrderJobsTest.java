/*
 * Covers buying and paying with a new signed-up account or the shared demo account. The flows go
 * from the main screen's tabs into lesson lists, order screens and coupon pickers, and into the Me
 * tab's wallet, orders, coupons and courses. Screens are located by visible text rather than by
 * position: find() searches a window's view tree for an exact TextView text, and row() climbs from
 * there to the RecyclerView item. open() waits for each DetailActivity's fragment to load, and
 * answer() hands a callee's result back to its caller by hand. After each action the server-side
 * outcome is confirmed through the protocol classes.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrilix.mba.activity.CouponActivity;
import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.activity.PlayerActivity;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.fragment.FragmentMyCoupons;
import com.syrilix.mba.protocol.GetBalanceProtocol;
import com.syrilix.mba.protocol.MyCouponsProtocol;
import com.syrilix.mba.protocol.MyCourseProtocol;
import com.syrilix.mba.protocol.OrderPayProtocol;
import com.syrilix.mba.utils.UIUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Orders and money (issue 7): buying a lesson from the balance, coupons, my orders, the wallet,
 * my coupons and my courses, from the launcher's tabs through the real screens and the stand-in.
 */
public class OrderJobsTest extends AppTest {

    @Test
    public void buyALessonFromItsListWithTheBalance() throws Exception {
        // A new account starts with 100.0 and, after this purchase, is left with 40.0, so the
        // lesson charges 60.
        signUp();
        DetailActivity lessons = lessons("管理", "《管理学基础》");
        DetailActivity order = buy(lessons, "管理学基础 第2讲 计划");
        assertTrue(texts(decor(order)).contains("余额: 100.0元"));
        order.findViewById(R.id.btn_pay).performClick();
        waitFor(order::isFinishing);
        // The lesson list reloads once the order screen finishes; waiting for a play label avoids
        // reading the button before the reload.
        waitFor(() -> find(decor(lessons), "播放") != null);
        assertEquals("播放", button(lessons, "管理学基础 第2讲 计划").getText().toString());
        assertEquals(40.0, new GetBalanceProtocol().load().virtualbank, 0.001);
        // The server's first bought course is course 101.
        assertEquals("101", new MyCourseProtocol().load().get(0).courseId);
    }

    @Test
    public void payWithOneOfMyCouponsThenItIsUsed() {
        logInDemo();
        DetailActivity order = buy(lessons("管理", "《管理案例分析》"), "管理案例 第2讲 战略");
        order.findViewById(R.id.btn_my_coupon).performClick();
        DetailActivity picker = open();
        // row() then clicks the item holding the first TextView whose whole text is ￥.
        waitFor(() -> find(decor(picker), "￥") != null);
        row(picker, "￥").performClick();
        // The picker puts the chosen coupon in its result intent; its Cash gives the expected
        // price, for example 80.0 less a coupon of 15 shows 65.00.
        MyCouponInfo.Coupon coupon = (MyCouponInfo.Coupon) shadowOf(picker).getResultIntent().getSerializableExtra("couponInfo");
        answer(order, picker);
        assertTrue(texts(decor(order)).contains(String.format("实付: ￥%.2f", 80.0 - coupon.Cash)));
        order.findViewById(R.id.btn_pay).performClick();
        waitFor(order::isFinishing);
        boolean used = false;
        // The test passes once the chosen coupon's Id appears among the server's used coupons.
        for (MyCouponInfo.Coupon c : new MyCouponsProtocol().load().conpons_isused) {
            used |= c.Id == coupon.Id;
        }
        assertTrue(used);
    }

    @Test
    public void payAnUnpaidOrderFromMyOrders() throws Exception {
        signUp();
        // an order submitted but not paid, as a refused payment leaves it
        LessonInfo.DataEntity lesson = new LessonInfo.DataEntity();
        lesson.lid = "2012";
        lesson.bid = "201";
        assertEquals(7, new OrderPayProtocol(null, lesson).load().what);
        // meRow(2) opens the third entry of the Me tab's row names, the order list.
        DetailActivity orders = meRow(2);
        waitFor(() -> find(decor(orders), "未付款") != null);
        row(orders, "未付款").findViewById(R.id.btn_pay).performClick();
        DetailActivity pay = open();
        // The unpaid lesson is charged at 60.00 on the pay screen.
        assertTrue(texts(decor(pay)).contains("实付: ￥60.00"));
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(pay::isFinishing);
        // Once the result reaches the order list it reloads, stays open, replaces the unpaid state
        // with the completed one and shows a success dialog.
        answer(orders, pay);
        waitFor(() -> find(decor(orders), "已完成交易") != null);
        assertNull(find(decor(orders), "未付款"));
        assertFalse(orders.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功"));
        // 100.0 less 60.00 leaves 40.0.
        assertEquals(40.0, new GetBalanceProtocol().load().virtualbank, 0.001);
    }

    @Test
    public void walletShowsBalanceAndPointsAndItsCouponCardOpensMyCoupons() throws Exception {
        signUp();
        DetailActivity wallet = meRow(1);
        // Both labels must match at once: a new account shows 100.0 and 0 points.
        waitFor(() -> "100.0元".equals(text(wallet, R.id.tv_my_balance)) && "0分".equals(text(wallet, R.id.tv_my_point)));
        wallet.findViewById(R.id.cv_my_coupon).performClick();
        assertTrue(shown(open()) instanceof FragmentMyCoupons);
    }

    @Test
    public void myCouponsShowsUnusedUsedAndExpiredTabs() {
        logInDemo();
        meRow(1).findViewById(R.id.cv_my_coupon).performClick();
        DetailActivity coupons = open();
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tab_view);
        // Tab 0 holds unused coupons, tab 1 used ones (USED20 shows 20) and tab 2 expired ones
        // (OLD30 shows 30).
        assertEquals(3, tabs.getTabCount());
        assertEquals("已使用", tabs.getTabAt(1).getText().toString());
        assertTrue(page(coupons, 0).contains("￥ | "));
        assertFalse(page(coupons, 0).contains("￥ | 20 |"));
        assertTrue(page(coupons, 1).contains("￥ | 20 |"));
        assertTrue(page(coupons, 2).contains("￥ | 30 |"));
    }

    @Test
    public void myCoursesListsTheBoughtCourseAndATapOpensThePlayer() {
        logInDemo();
        DetailActivity courses = meRow(0);
        waitFor(() -> find(decor(courses), "数学精讲") != null);
        // Tapping a bought course starts the player with that course's id in its course_info
        // extra.
        row(courses, "数学精讲").performClick();
        PlayerActivity player = next(PlayerActivity.class);
        assertEquals("201", ((CourseInfo.DataEntity) player.getIntent().getSerializableExtra("course_info")).courseId);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void tooLittleBalanceAndAnotherAccountsCouponAreRefused() throws Exception {
        signUp();
        DetailActivity order = buy(lessons("逻辑", "《逻辑推理》"), "逻辑推理 全程班");
        order.findViewById(R.id.btn_pay).performClick();
        // This course costs more than a new account's 100.0, so payment is refused, the screen
        // stays open and the balance is unchanged.
        waitFor(() -> texts(decor(order)).contains("余额不足"));
        assertFalse(order.isFinishing());
        assertEquals(100.0, new GetBalanceProtocol().load().virtualbank, 0.001);
        // CouponActivity sends who asks: the demo account's code is not this account's
        order.findViewById(R.id.btn_coupon_code).performClick();
        CouponActivity coupon = next(CouponActivity.class);
        // MBA15 belongs to the demo account, so checking it under this account is refused.
        check(coupon, "MBA15");
        waitFor(() -> texts(decor(coupon)).contains("无效的优惠券/折扣券"));
        assertFalse(coupon.isFinishing());
    }

    @Test
    public void anExpiredCodeIsRefusedAndAValidOneLowersThePrice() {
        logInDemo();
        DetailActivity order = buy(lessons("管理", "《管理案例分析》"), "管理案例 第3讲 营销");
        assertTrue(texts(decor(order)).contains("实付: ￥80.00"));
        order.findViewById(R.id.btn_coupon_code).performClick();
        CouponActivity coupon = next(CouponActivity.class);
        // The lower-case code gets the expired message, matching the demo account's expired OLD30.
        check(coupon, "old30");
        waitFor(() -> texts(decor(coupon)).contains("优惠券已过期!"));
        assertFalse(coupon.isFinishing());
        check(coupon, "MBA15");
        waitFor(coupon::isFinishing);
        answer(order, coupon);
        assertTrue(texts(decor(order)).contains("使用15元优惠券"));
        // 80.00 less the 15 coupon gives 65.00.
        assertTrue(texts(decor(order)).contains("实付: ￥65.00"));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity tab(int i) {
        // Returns the MainActivity rather than the tab, so callers can search its whole window by
        // text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, i);
        return main;
    }

    /** Subject tab → subject → course: the course's lesson list. */
    private static DetailActivity lessons(String subject, String course) {
        MainActivity main = tab(1);
        // Subject and course rows are found by exact text, so each wait covers a list that loads
        // asynchronously.
        waitFor(() -> find(decor(main), subject) != null);
        row(main, subject).performClick();
        DetailActivity courses = open();
        waitFor(() -> find(decor(courses), course) != null);
        row(courses, course).performClick();
        return open();
    }

    /** The lesson's "购买": the order screen. */
    private static DetailActivity buy(DetailActivity lessons, String lesson) {
        waitFor(() -> find(decor(lessons), lesson) != null);
        // Checking for the buy label first ensures the account has not bought the lesson; a bought
        // lesson's button plays it instead.
        assertEquals("购买", button(lessons, lesson).getText().toString());
        button(lessons, lesson).performClick();
        return open();
    }

    /** Me tab → the row (after the header). */
    private static DetailActivity meRow(int row) {
        MainActivity main = tab(3);
        // The row is found by the label in the help_fragment_names array, so the index follows
        // that array's order.
        row(main, UIUtil.getStringArray(R.array.help_fragment_names)[row]).performClick();
        return open();
    }

    /** The DetailActivity the app started last, once its fragment has loaded. */
    private static DetailActivity open() {
        DetailActivity detail = next(DetailActivity.class);
        // shown(detail) may be null until the fragment is attached, so it is checked before
        // loaded().
        waitFor(() -> shown(detail) != null && loaded(shown(detail)));
        return detail;
    }

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail);
    }

    /** Hands the finished callee's result to the caller, as the system does. */
    private static void answer(Activity caller, Activity callee) {
        // receiveResult looks up the request recorded for the callee's start intent and delivers
        // the callee's result code and data to the caller.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        // A condition that is already true makes waitFor idle the main looper exactly once,
        // running whatever the result handler posted.
        waitFor(() -> true);
    }

    private static void check(CouponActivity coupon, String code) {
        ((EditText) coupon.findViewById(R.id.et_coupon_code)).setText(code);
        coupon.findViewById(R.id.btn_submit).performClick();
    }

    /** Texts of the coupon tab i, once its list is shown. */
    private static String page(DetailActivity coupons, int i) {
        ((TabLayout) coupons.findViewById(R.id.tab_view)).getTabAt(i).select();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
        // page is looked up in the coupon fragment's child manager.
        String tag = "android:switcher:" + R.id.viewpager + ":" + i;
        FragmentManager pages = shown(coupons).getChildFragmentManager();
        waitFor(() -> pages.findFragmentByTag(tag) != null && loaded(pages.findFragmentByTag(tag)));
        return texts(pages.findFragmentByTag(tag).getView());
    }

    private static TextView button(DetailActivity lessons, String lesson) {
        return (TextView) row(lessons, lesson).findViewById(R.id.btn_buy);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View v = find(decor(activity), text);
        // find() returns null when the text is absent, so callers wait for the text before calling
        // row().
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        // Visibility is checked only on the matching TextView itself; the search is depth first
        // and returns the first match in child order.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
